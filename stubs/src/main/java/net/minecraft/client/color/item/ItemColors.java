// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.color.item.ItemColors), written from the mod's calls; not the maker's code.
package net.minecraft.client.color.item;

public class ItemColors {
}
