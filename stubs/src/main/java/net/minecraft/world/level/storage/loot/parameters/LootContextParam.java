// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.storage.loot.parameters.LootContextParam), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/** A named, typed parameter of a loot context. */
public class LootContextParam<T> {
    private final ResourceLocation name;

    public LootContextParam(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
