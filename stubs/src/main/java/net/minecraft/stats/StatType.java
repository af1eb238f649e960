// Stand-in for Minecraft/Forge/Mojang (net.minecraft.stats.StatType), written from the mod's calls; not the maker's code.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** A kind of statistic kept per value; get(value) gives the same Stat each time. */
public class StatType<T> {
    private final ResourceLocation name;
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public StatType(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() { return name; }

    /** get. */
    public synchronized Stat<T> m_12902_(T value) {
        return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    public Stat<T> get(T value) { return m_12902_(value); }

    public boolean contains(T value) { return stats.containsKey(value); }
}
