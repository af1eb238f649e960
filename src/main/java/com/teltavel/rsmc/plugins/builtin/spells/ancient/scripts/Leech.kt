/*
 * Spell script that runs after the spell deals combat damage and passes a share of that damage to
 * the caster's m_5634_, scaled by percentage.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.LivingEntity

class Leech(
    internal val percentage: Double,
) : SpellScript {
    override val properties = propMap(
        LeechPropertiesClosure(this),
    )

    // Heals the caster by a fraction of the damage dealt
    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        // The percentage is multiplied in directly as a fraction, so 0.25 turns 8 damage into 2.
        context.caster.m_5634_(amount * percentage.toFloat())
    }
}
