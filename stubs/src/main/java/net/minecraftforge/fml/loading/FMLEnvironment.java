// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.loading.FMLEnvironment), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/**
 * In Forge this field is final and set by the loader; in this stub it defaults to CLIENT and can
 * be reassigned.
 */
public class FMLEnvironment {
    // The physical side this process plays; the launcher sets it before loading the mod (a client runs both sides).
    public static Dist dist = Dist.CLIENT;
}
