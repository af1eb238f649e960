package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.item.ItemStack

// Burying and offering at an altar use every remains the sacrifice allows
internal object ItemRemainsCompanionBurialSacrificeClosure : (Int) -> Int {
    override fun invoke(amount: Int) = amount
}

internal object ItemRemainsCompanionAltarSacrificeClosure : (Int) -> Int {
    override fun invoke(amount: Int) = amount
}

// The ectofuntus takes one ectoplasm per remains offered
internal class ItemRemainsCompanionEctoSacrificeClosure(
    private val ectoCount: Int,
    private val inv: PlayerInventoryManager,
    private val ecto: ItemStack
) : (Int) -> Int {
    override fun invoke(amount: Int): Int {
        val used = minOf(amount, ectoCount)
        inv.consumeItem(ecto, used)
        return used
    }
}
