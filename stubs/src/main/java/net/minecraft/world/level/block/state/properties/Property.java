// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.state.properties.Property), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/** A named block-state property with a fixed, ordered list of possible values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    /** The possible values in their fixed order. */
    public abstract List<T> getPossibleValues();

    /** The text form of a value (as in state strings). */
    public abstract String getName(T value);

    /** The value whose text form is the given one. */
    public Optional<T> getValue(String text) {
        for (T value : getPossibleValues()) {
            if (getName(value).equals(text)) return Optional.of(value);
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz.getName() + ", values=" + getPossibleValues() + "}";
    }
}
