// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.saveddata.SavedData), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data kept per level under a name (see DimensionDataStorage); written out when dirty. */
public abstract class SavedData {
    private boolean dirty;

    /** Writes the data into the tag and returns it. */
    public abstract CompoundTag save(CompoundTag tag);

    public void setDirty() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
