package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

data class CharmEventContext(val entity: LivingEntity, val power: Double, val source: ItemStack) {
    /**
     * Uses [amount] charges of the charmed jewelry, which holds as many as its metal's max uses (BuiltinCharms counts
     * charges against gold's); true when they are used up, which takes the charm off the jewelry.
     */
    fun useCharges(amount: Int): Boolean {
        val tag = source.m_41784_()
        val used = tag.m_128451_(KEY_USED) + amount
        val max = ItemLibrary.Crafting[tag.m_128461_("metal")]?.maxUses ?: ItemLibrary.Crafting.gold.maxUses
        if (used < max) {
            tag.m_128405_(KEY_USED, used)
            return false
        }
        tag.m_128473_(KEY_USED)
        tag.m_128473_(KEY_CHARM)
        return true
    }

    companion object {
        const val KEY_USED = "charmUses"
        const val KEY_CHARM = "charm"
    }
}
