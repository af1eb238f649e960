// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.ItemLike), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

/** Something that stands for an item (an item, or a block through its item). */
public interface ItemLike {
    net.minecraft.world.item.Item asItem();
}
