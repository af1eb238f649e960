// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.BlockAndTintGetter), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

/** A block getter that tints can read (the level given to block colours; the stand-in adds nothing to it). */
public interface BlockAndTintGetter extends BlockGetter {
}
