// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.entity.BlockEntity), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Data kept at a block position: its type, level, position and block state, saved to and loaded from a
 * CompoundTag. Overridable members exist under their SRG and Mojang names; the stand-in calls the SRG
 * name, whose default hands on to the Mojang one.
 */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public Level getLevel() {
        return level;
    }

    /** SRG name of {@link #getLevel}. */
    public Level m_58904_() {
        return getLevel();
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public boolean hasLevel() {
        return level != null;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    /** SRG name of {@link #getBlockPos}. */
    public BlockPos m_58899_() {
        return getBlockPos();
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    // ---- saving ------------------------------------------------------------------------------

    /** SRG name of {@link #load}; the stand-in calls this one. */
    public void m_142466_(CompoundTag tag) {
        load(tag);
    }

    /** Reads the block entity's data; nothing by default. */
    public void load(CompoundTag tag) {
    }

    /** SRG name of {@link #saveAdditional}; the stand-in calls this one. */
    protected void m_183515_(CompoundTag tag) {
        saveAdditional(tag);
    }

    /** Writes the block entity's data; nothing by default. */
    protected void saveAdditional(CompoundTag tag) {
    }

    /** The block entity's data without id and position. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** The data with the type id and position added. */
    public CompoundTag saveWithFullMetadata() {
        CompoundTag tag = saveWithoutMetadata();
        ResourceLocation id = type == null ? null : type.getRegistryName();
        if (id != null) tag.putString("id", id.toString());
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
        return tag;
    }

    // ---- state in the level ------------------------------------------------------------------

    /** Marks the data as changed (to be saved). */
    public void setChanged() {
        this.changed = true;
    }

    /** SRG name of {@link #setChanged}. */
    public void m_6596_() {
        setChanged();
    }

    /** Whether setChanged was called. */
    public boolean isChanged() {
        return changed;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        this.remove = true;
    }

    public void clearRemoved() {
        this.remove = false;
    }

    /** Forge's hook, run when the block entity is put into a level. */
    public void onLoad() {
    }
}
