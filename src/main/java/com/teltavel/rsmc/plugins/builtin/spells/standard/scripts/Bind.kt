/*
 * After a combat hit, applies the effectId status effect to the target for ticks.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import net.minecraft.world.entity.LivingEntity

// Holds the target in place with the status effect for the given ticks
class Bind(private val ticks: Int, private val effectId: String = "bind") : SpellScript {
    override val properties get() = propMap(::ticks, ::effectId)

    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        // amount is ignored, so the effect lands whatever damage was dealt; the effect's data map
        // is empty.
        target.applyStatusEffect(StatusEffectInstance(effectId, ticks, context.caster.m_142081_(), mapOf()))
    }
}
