/*
 * Looks up a tablet's spell: the "spell" string of its m_41783_() tag names a MagicSpells entry,
 * and a missing tag, string or entry gives null.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// A tablet holding one spell (tag "spell")
class ItemSpellTablet(properties: Properties) : Item(properties) {
    companion object {
        fun getSpell(stack: ItemStack): MagicSpell? = stack.m_41783_()?.getStringOrNull("spell")?.let { MagicSpells[it] }
    }
}
