/*
 * Casting needs a player caster holding a charmed item in the off hand. Otherwise the cast fails,
 * and a message is sent only in the no-charm case.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.getCharm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.entity.player.Player

// Restores the used charges of the charmed jewelry held in the off hand
class ChargeJewelry : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = (context.caster as? Player) ?: return false
        val stack = player.offhandItem
        if (stack.getCharm() == null) {
            player.sendRemoteMessage("You aren't holding any charmed jewelry in your off hand.")
            return false
        }
        // Only reached after the charm check, so the entry under CharmEventContext.KEY_USED is
        // touched only on charmed stacks.
        stack.m_41784_().m_128473_(CharmEventContext.KEY_USED)
        return true
    }
}
