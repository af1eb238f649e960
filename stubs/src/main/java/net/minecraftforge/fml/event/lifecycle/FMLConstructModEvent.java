// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

// Posted right after the mod class has been constructed.
public class FMLConstructModEvent extends ParallelDispatchEvent {
    public FMLConstructModEvent() {
    }
}
