// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.loading.FMLPaths), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

// The game directory and the folders in it; GAMEDIR is the working directory unless the launcher sets another.
public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config");

    private static Path root = Paths.get("").toAbsolutePath().normalize();

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path rootPath) {
        root = rootPath.toAbsolutePath().normalize();
    }

    public Path get() {
        return relative.isEmpty() ? root : root.resolve(relative);
    }
}
