/*
 * Keeps a set of positions per block and calls setDirty only when an add or removal actually
 * changes a set. save writes each block's set as one int array under its registry name, and load
 * rebuilds the sets, skipping keys for which the block registry gives null.
 */
package com.teltavel.rsmc.world

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.saveddata.SavedData
import net.minecraftforge.registries.ForgeRegistries

/** Positions of tracked blocks (e.g. altar ruins) in a level, saved per block id as x, y, z triples. */
class BlockPositionData : SavedData() {
    private val positions = mutableMapOf<Block, MutableSet<BlockPos>>()

    /**
     * Returns a new list, so callers cannot change the stored set through it.
     */
    fun getPositions(block: Block): List<BlockPos> = positions[block]?.toList() ?: listOf()

    fun addPosition(block: Block, pos: BlockPos) {
        // getOrPut creates the set on the first add, and adding a position that is already stored
        // returns false, leaving the data clean.
        if (positions.getOrPut(block, ::mutableSetOf).add(pos)) setDirty()
    }

    fun removeAll(block: Block, remove: Set<BlockPos>) {
        if (positions[block]?.removeAll(remove) == true) setDirty()
    }

    override fun save(tag: CompoundTag): CompoundTag {
        for ((block, set) in positions) {
            tag.putIntArray(block.registryName.toString(), set.flatMap { listOf(it.x, it.y, it.z) }.toIntArray())
        }
        return tag
    }

    companion object {
        fun load(tag: CompoundTag) = BlockPositionData().apply {
            for (key in tag.allKeys) {
                val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation(key)) ?: continue
                // The flat array is split into groups of three, so [1, 64, 2, 5, 70, 9] becomes
                // the positions (1, 64, 2) and (5, 70, 9).
                positions[block] = tag.getIntArray(key).toList().chunked(3).map { BlockPos(it[0], it[1], it[2]) }.toMutableSet()
            }
        }
    }
}
