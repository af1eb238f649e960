/*
 * Replaces the whole off-hand stack of a known log with planks from the matching ItemLibrary.Wood
 * entry, added through PlayerInventoryManager.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player

// Turns the off-hand logs into [planks] planks of their wood per log
class PlankMake(private val planks: Double) : SpellScript {
    override val properties get() = propMap(::planks)

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = (context.caster as? Player) ?: return false
        val stack = player.offhandItem
        // A log not listed in ItemLibrary.Wood leaves wood null, and the cast fails with a
        // message.
        val wood = ItemLibrary.Wood.find { it.log.asItem() == stack.m_41720_() }
        if (wood == null) {
            player.sendRemoteMessage("You aren't holding any logs in your off hand.")
            return false
        }
        val count = stack.m_41613_()
        stack.shrink(count)
        // planks is truncated before multiplying: 10 logs at 2.5 yield 10 * 2 = 20 planks.
        wood.planks.getStacks(count * planks.toInt()).forEach(PlayerInventoryManager(player)::addItem)
        return true
    }
}
