// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.LogicalSide), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER;

    public boolean isServer() {
        return this == SERVER;
    }

    public boolean isClient() {
        return this == CLIENT;
    }
}
