/*
 * Prices a spell tablet as the total of its spell's rune stacks, each item's value times its
 * count; a tablet with no spell gives 0.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getValue
import net.minecraft.world.item.ItemStack

class SpellTabletValue : ValueProviderScript {
    override fun getValue(stack: ItemStack): Int {
        val runes = ItemSpellTablet.getSpell(stack)?.runes ?: return 0
        return runes.sumOf { it.getValue() * it.count }
    }
}
