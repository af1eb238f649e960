// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.InterModProcessEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

// Posted after InterModEnqueueEvent, for mods to read the messages sent to them.
public class InterModProcessEvent extends ParallelDispatchEvent {
    public InterModProcessEvent() {
    }
}
