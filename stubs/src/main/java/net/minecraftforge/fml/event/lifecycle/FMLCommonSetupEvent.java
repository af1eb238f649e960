// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

// Posted after registration, for setup common to both sides.
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
