// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

// Posted after common setup, on the client only.
public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
