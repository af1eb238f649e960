// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.InteractionHand), written from the mod's calls; not the maker's code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND;
}
