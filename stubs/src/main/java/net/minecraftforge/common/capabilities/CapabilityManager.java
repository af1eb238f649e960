// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.capabilities.CapabilityManager), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

// One Capability object per type name, whoever asks first.
public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    private CapabilityManager() {
    }

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return get(type.getType(), false);
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> Capability<T> get(String name, boolean registering) {
        Capability<T> cap = (Capability<T>) CAPABILITIES.computeIfAbsent(name, Capability::new);
        if (registering) cap.markRegistered();
        return cap;
    }
}
