/*
 * Spell script that applies a "poison" status effect to a target after the spell hits it for
 * positive damage. Each such hit applies a new effect with a duration value of 240, the caster's
 * m_142081_ value, and data that takes its amount from this script's damage and sets a fixed decay
 * of 0.2.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import net.minecraft.world.entity.LivingEntity

class PoisonTarget(
    internal val damage: Double
) : SpellScript {
    override val properties = propMap(
        PoisonTargetPropertiesClosure(this)
    )

    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        // Zero or negative damage skips the poison entirely, so a hit for 0 applies nothing.
        if (amount <= 0f) {
            return
        }

        // The effect's amount comes from this script's damage setting, not from the hit's amount,
        // so a weak and a strong hit poison equally.
        val data = mutableMapOf<String, Any>(
            "amount" to damage,
            "decay" to 0.2,
        )

        target.applyStatusEffect(
            StatusEffectInstance(
                "poison",
                240,
                context.caster.m_142081_(),
                data,
            )
        )
    }
}
