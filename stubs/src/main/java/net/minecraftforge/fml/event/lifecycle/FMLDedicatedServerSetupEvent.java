// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

// Posted after common setup, on a dedicated server only.
public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent {
    public FMLDedicatedServerSetupEvent() {
    }
}
