// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.inventory.ClickType), written from the mod's calls; not the maker's code.
package net.minecraft.world.inventory;

/** How a slot was clicked; the stand-in's screens only make plain clicks. */
public enum ClickType {
    PICKUP
}
