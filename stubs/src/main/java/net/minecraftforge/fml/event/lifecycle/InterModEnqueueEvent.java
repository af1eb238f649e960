// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

// Posted after the side setup, for mods to send messages to each other.
public class InterModEnqueueEvent extends ParallelDispatchEvent {
    public InterModEnqueueEvent() {
    }
}
