package com.teltavel.rsmc.block.tileentity

import net.minecraft.core.NonNullList
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

// One player's slots and crafting progress in a shared work station
abstract class MultiInventoryData(size: Int) {
    private val items = NonNullList.withSize(size, ItemStack.f_41583_)

    val container: Container = object : Container {
        override fun getContainerSize() = items.size
        override fun getItem(slot: Int): ItemStack = items[slot]
        override fun setItem(slot: Int, stack: ItemStack) {
            items[slot] = stack
        }
        override fun isEmpty() = items.all { it.m_41619_() }
        override fun removeItem(slot: Int, amount: Int): ItemStack = items[slot].m_41620_(amount)
        override fun removeItemNoUpdate(slot: Int): ItemStack = items[slot].also { items[slot] = ItemStack.f_41583_ }
        override fun setChanged() {}
        override fun stillValid(player: Player) = true
        override fun clearContent() {
            items.clear()
        }
    }

    var progress = 0f

    abstract fun getRequiredProgress(): Float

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
        for (i in 0 until minOf(list.size, items.size)) items[i] = ItemStack.m_41712_(list.getCompound(i))
        progress = nbt.getFloat(KEY_PROGRESS)
        readAdditional(nbt)
    }

    private companion object {
        const val KEY_ITEMS = "items"
        const val KEY_PROGRESS = "progress"
    }
}
