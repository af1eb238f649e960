// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.material.PushReaction), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.material;

/** How a block reacts to being pushed by a piston. */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY
}
