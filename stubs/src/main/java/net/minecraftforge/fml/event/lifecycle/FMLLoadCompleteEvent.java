// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

// Posted last, when every mod has loaded.
public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
    public FMLLoadCompleteEvent() {
    }
}
