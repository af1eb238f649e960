// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

// A loading-stage event, posted on each mod's event bus.
public abstract class ModLifecycleEvent extends Event {
    protected ModLifecycleEvent() {
    }
}
