// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

// Posted on the mod bus for mods to declare their capability types.
public class RegisterCapabilitiesEvent extends Event {
    public RegisterCapabilitiesEvent() {
    }

    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName(), true);
    }
}
