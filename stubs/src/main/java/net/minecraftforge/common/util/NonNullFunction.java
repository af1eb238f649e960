// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.util.NonNullFunction), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
