/*
 * Splits a share of the caster's health among nearby players; giveHealth caps each transfer at
 * that player's missing health.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap

// Shares up to [maxHealPercent] of the caster's health evenly among the players around
class HealGroup(private val range: Double, private val maxHealPercent: Double) : SpellScript {
    override val properties get() = propMap(::range, ::maxHealPercent)

    override fun onSpellCast(context: SpellContext): Boolean {
        val players = context.playersAround(range)
        if (players.isEmpty()) {
            context.caster.sendRemoteMessage("There is nobody nearby to heal.")
            return false
        }
        // Health is read once, before any transfer: 20 health at 0.5 with 4 players gives 2.5
        // each, and any share a player cannot take stays with the caster.
        val share = context.caster.health * maxHealPercent.toFloat() / players.size
        players.forEach { context.caster.giveHealth(it, share) }
        return true
    }
}
