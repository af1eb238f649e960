// Stand-in for Minecraft/Forge/Mojang (net.minecraft.core.Holder), written from the mod's calls; not the maker's code.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** A registry value, possibly with the key it is registered under. */
public interface Holder<T> {
    T value();

    /** The key of this value, empty for a value held directly. */
    Optional<ResourceKey<T>> unwrapKey();

    /** is: whether this holder's key is the given key. */
    default boolean m_203565_(ResourceKey<T> key) {
        return unwrapKey().map(key::equals).orElse(false);
    }

    default boolean is(ResourceKey<T> key) {
        return m_203565_(key);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    /** A value held without a key. */
    final class Direct<T> implements Holder<T> {
        private final T value;

        public Direct(T value) {
            this.value = value;
        }

        @Override
        public T value() { return value; }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

        @Override
        public String toString() { return "Direct{" + value + "}"; }
    }

    /** A value registered under a key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        @Override
        public T value() { return value; }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
