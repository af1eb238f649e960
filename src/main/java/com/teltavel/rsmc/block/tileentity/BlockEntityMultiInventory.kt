/*
 * Base block entity that keeps one MultiInventoryData per player UUID, created on first use by the
 * subclass's getData. tick advances only the calling player's data through updateInstance, and
 * getProgressFloat turns that data's progress into a fraction from 0 to 1. All entries are saved
 * in one compound keyed by UUID string and read back into the same map.
 */
package com.teltavel.rsmc.block.tileentity

import java.util.UUID
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

// A work station that keeps separate slots and progress for each player using it
abstract class BlockEntityMultiInventory<D : MultiInventoryData>(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) :
    BlockEntity(type, pos, state) {

    private val instances = HashMap<UUID, D>()

    abstract fun getData(): D

    abstract fun updateInstance(data: D, world: Level, player: Player, amount: Int): Boolean

    /**
     * getOrPut creates and stores data on the first lookup. Even asking for a player's progress or
     * inventory adds an entry, and that entry is saved.
     */
    fun getInstanceData(uuid: UUID): D = instances.getOrPut(uuid) { getData() }

    fun getInstanceData(player: Player): D = getInstanceData(player.m_142081_())

    fun getInventory(uuid: UUID): Container = getInstanceData(uuid).container

    /** The station works on for [player] each server tick while the player has its menu open. */
    fun tick(player: Player) {
        // Nothing happens while level is null. The Boolean result of updateInstance is dropped.
        updateInstance(getInstanceData(player), level ?: return, player, 1)
    }

    fun getProgressFloat(uuid: UUID): Float {
        val data = getInstanceData(uuid)
        val required = data.getRequiredProgress()
        // Zero or negative required progress gives 0. For example, progress 30 of 120 gives 0.25,
        // and progress above the requirement is clamped to 1.
        return if (required <= 0f) 0f else (data.progress / required).coerceIn(0f, 1f)
    }

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        tag.put(KEY_INSTANCES, CompoundTag().also { all -> instances.forEach { (uuid, data) -> all.put(uuid.toString(), data.write()) } })
    }

    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        val all = tag.getCompound(KEY_INSTANCES)
        // Each saved UUID goes through getInstanceData, so existing entries are read into in place
        // and missing ones are created first. A key that isn't a valid UUID makes UUID.fromString
        // throw.
        all.getAllKeys().forEach { getInstanceData(UUID.fromString(it)).read(all.getCompound(it)) }
    }

    private companion object {
        const val KEY_INSTANCES = "instances"
    }
}
