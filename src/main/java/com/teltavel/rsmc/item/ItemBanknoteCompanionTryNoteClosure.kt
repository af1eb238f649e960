/*
 * A `(CompoundTag) -> Unit` function that writes a copy of the stack, with its count set to one,
 * under "Item", leaving the original stack's count unchanged.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.plusAssign
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack

internal class ItemBanknoteCompanionTryNoteClosure(private val stack: ItemStack) : (CompoundTag) -> Unit {
    override fun invoke(compound: CompoundTag) {
        compound.plusAssign("Item", stack.m_41777_().also { it.m_41764_(1) }.serializeNBT())
    }
}
