// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.storage.DimensionDataStorage), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The named saved data of one level. Instead of files it keeps the saved tags in memory:
 * {@link #save()} writes every dirty data to its tag, and data not yet loaded is loaded from its tag.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final Map<String, CompoundTag> savedTags = new HashMap<>();

    public DimensionDataStorage() {
    }

    /** The data under the name: loaded, read from its saved tag, or made new (and kept). */
    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = get(load, name);
        if (data == null) {
            data = create.get();
            set(name, data);
        }
        return data;
    }

    /** The data under the name if it is loaded or can be read from its saved tag, else null. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag tag = savedTags.get(name);
            if (tag != null) {
                data = load.apply(tag.getCompound("data"));
                cache.put(name, data);
            }
        }
        return (T) data;
    }

    public void set(String name, SavedData data) {
        cache.put(name, data);
    }

    /** Writes each dirty data to its saved tag ({"data": ...}) and marks it clean. */
    public void save() {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            SavedData data = e.getValue();
            if (data != null && data.isDirty()) {
                CompoundTag tag = new CompoundTag();
                tag.put("data", data.save(new CompoundTag()));
                savedTags.put(e.getKey(), tag);
                data.setDirty(false);
            }
        }
    }

    /** The saved tag under the name (as last written by {@link #save()}), or null. */
    public CompoundTag getSavedTag(String name) {
        return savedTags.get(name);
    }
}
