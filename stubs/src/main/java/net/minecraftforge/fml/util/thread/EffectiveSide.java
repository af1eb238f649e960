// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.util.thread.EffectiveSide), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.util.thread;

import net.minecraftforge.fml.LogicalSide;

public class EffectiveSide {
    // The side of the calling thread: a thread of SidedThreadGroups.SERVER is the server.
    public static LogicalSide get() {
        return SidedThreadGroups.isServerThread(Thread.currentThread()) ? LogicalSide.SERVER : LogicalSide.CLIENT;
    }
}
