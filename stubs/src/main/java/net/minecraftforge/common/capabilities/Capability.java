// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.capabilities.Capability), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

// A kind of data attached to game objects, named after its interface.
public class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isRegistered() {
        return registered;
    }

    void markRegistered() {
        registered = true;
    }

    // The given value when asked for this capability, else empty.
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
