// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.eventbus.api.GenericEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

// An event that carries a type argument; generic listeners only get events whose type matches.
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
