/*
 * Holds one player's container and progress and writes both to a tag. Subclasses add their own
 * fields through writeAdditional and readAdditional, which run after the shared ones.
 */
package com.teltavel.rsmc.block.tileentity

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.world.SimpleContainer
import net.minecraft.world.item.ItemStack

// One player's slots and crafting progress in a shared work station
abstract class MultiInventoryData(size: Int) {
    val container = SimpleContainer(size)
    private val items = container.items

    var progress = 0f

    abstract fun getRequiredProgress(): Float

    /**
     * This turns true once progress reaches the required amount, and resetProgress starts it over.
     */
    val complete: Boolean
        get() = progress >= getRequiredProgress()

    fun resetProgress() {
        progress = 0f
    }

    open fun writeAdditional(nbt: CompoundTag) {}

    open fun readAdditional(nbt: CompoundTag) {}

    fun write(): CompoundTag = CompoundTag().also { nbt ->
        nbt.put(KEY_ITEMS, ListTag().also { list -> items.forEach { list.add(it.m_41739_(CompoundTag())) } })
        nbt.putFloat(KEY_PROGRESS, progress)
        writeAdditional(nbt)
    }

    fun read(nbt: CompoundTag) {
        val list = nbt.getList(KEY_ITEMS, 10)
        // Only as many entries as both the saved list and the container hold are loaded: extra
        // saved entries are dropped, and later slots keep what they had.
        for (i in 0 until minOf(list.size, items.size)) items[i] = ItemStack.m_41712_(list.getCompound(i))
        progress = nbt.getFloat(KEY_PROGRESS)
        readAdditional(nbt)
    }

    private companion object {
        const val KEY_ITEMS = "items"
        const val KEY_PROGRESS = "progress"
    }
}
