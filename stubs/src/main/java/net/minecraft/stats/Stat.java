// Stand-in for Minecraft/Forge/Mojang (net.minecraft.stats.Stat), written from the mod's calls; not the maker's code.
package net.minecraft.stats;

/** One statistic: a stat type applied to one value (e.g. "blocks mined" of one block). */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public StatType<T> getType() { return type; }

    public T getValue() { return value; }

    @Override
    public String toString() { return "Stat{" + type.getName() + ":" + value + "}"; }
}
