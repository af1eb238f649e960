/*
 * Sells one off-hand item for gold pieces worth its value times multiplier, truncated to an int.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.player.Player

// Turns one off-hand item into coins: its value times the multiplier
class Alchemy(private val multiplier: Double) : SpellScript {
    override val properties get() = propMap(::multiplier)

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? Player ?: return false
        val stack = player.offhandItem
        // Coins are computed before the check: a value of 7 at multiplier 0.5 gives 3.5, truncated
        // to 3. A result of 0 or less rejects the item with the message.
        val coins = (stack.getValue() * multiplier).toInt()
        if (stack.m_41619_() || coins <= 0) {
            player.sendRemoteMessage("Hold an item of value in your off hand.")
            return false
        }
        stack.shrink(1)
        player.rsmc.addGoldPieces(player, coins)
        return true
    }
}
