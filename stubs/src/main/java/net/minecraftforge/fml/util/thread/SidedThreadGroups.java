// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.util.thread.SidedThreadGroups), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.util.thread;

// Threads started in SERVER are the logical server; every other thread counts as the client.
public final class SidedThreadGroups {
    public static final ThreadGroup SERVER = new ThreadGroup("SERVER");

    private SidedThreadGroups() {
    }

    public static boolean isServerThread(Thread thread) {
        for (ThreadGroup g = thread.getThreadGroup(); g != null; g = g.getParent()) {
            if (g == SERVER) return true;
        }
        return false;
    }
}
