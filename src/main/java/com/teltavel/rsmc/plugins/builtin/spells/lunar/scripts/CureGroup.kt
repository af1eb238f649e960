/*
 * Cures poison on the caster and on nearby players who are sneaking; playersAround is shared with
 * HealGroup.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.player.Player

/**
 * Inflates the caster's bounding box by range on every side and drops the caster, so the caster is
 * never in the list.
 */
internal fun SpellContext.playersAround(range: Double): List<Player> =
    world.getEntitiesOfClass(Player::class.java, caster.boundingBox.inflate(range)) { it != caster }

// Cures the caster and the sneaking players around
class CureGroup(private val range: Double) : SpellScript {
    override val properties get() = propMap(::range)

    override fun onSpellCast(context: SpellContext): Boolean {
        context.caster.curePoison()
        context.playersAround(range).filter { it.isShiftKeyDown }.forEach { it.curePoison() }
        return true
    }
}
