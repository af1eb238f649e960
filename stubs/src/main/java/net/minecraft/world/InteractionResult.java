// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.InteractionResult), written from the mod's calls; not the maker's code.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    PASS,
    FAIL;
}
