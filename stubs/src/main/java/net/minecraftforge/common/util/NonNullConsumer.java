// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.util.NonNullConsumer), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
