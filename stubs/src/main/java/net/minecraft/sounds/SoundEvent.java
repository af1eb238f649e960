// Stand-in for Minecraft/Forge/Mojang (net.minecraft.sounds.SoundEvent), written from the mod's calls; not the maker's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound, known by its id. */
public class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() { return location; }

    @Override
    public String toString() { return "SoundEvent{" + location + "}"; }
}
