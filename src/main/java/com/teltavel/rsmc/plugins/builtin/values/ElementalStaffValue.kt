/*
 * Prices an elemental staff at ninety percent of the combined value of its wood kit's strung
 * longbow and its rune kits' orbs.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getValue
import net.minecraft.world.item.ItemStack

class ElementalStaffValue : ValueProviderScript {
    override fun getValue(stack: ItemStack): Int {
        val (wood, runes) = ItemElementalStaff.getKits(stack) ?: return 0

        val woodValue = wood?.longbow?.strung?.getValue() ?: 0
        val runeValue = runes?.sumOf { it.orb.getValue() } ?: 0

        // Integer math, multiplying before dividing: wood 100 and runes 50 give 9*150/10 = 135.
        return 9 * (woodValue + runeValue) / 10
    }
}
