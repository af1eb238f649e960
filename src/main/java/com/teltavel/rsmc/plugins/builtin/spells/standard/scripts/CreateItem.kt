/*
 * Gives the casting player the configured item stack on every cast; a caster that is not a Player
 * makes the cast return false and gives nothing.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class CreateItem(private val item: ItemStack) : SpellScript {
    /**
     * Lists item as the script's only property.
     */
    override val properties get() = propMap(::item)

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? Player ?: return false
        PlayerInventoryManager(player).addItem(item.m_41777_())
        return true
    }
}
