// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.model.ForgeModelBakery), written from the mod's calls; not the maker's code.
package net.minecraftforge.client.model;

import net.minecraft.client.resources.model.ModelBakery;

/** Forge's model bakery; the client has one. */
public class ForgeModelBakery extends ModelBakery {
    private static final ForgeModelBakery INSTANCE = new ForgeModelBakery();

    protected ForgeModelBakery() {
    }

    public static ForgeModelBakery instance() {
        return INSTANCE;
    }
}
