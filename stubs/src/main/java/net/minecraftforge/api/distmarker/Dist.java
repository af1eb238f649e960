// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.api.distmarker.Dist), written from the mod's calls; not the maker's code.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isDedicatedServer() {
        return this == DEDICATED_SERVER;
    }
}
