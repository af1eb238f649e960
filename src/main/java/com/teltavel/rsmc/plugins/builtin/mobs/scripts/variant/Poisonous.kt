package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import kotlin.random.Random

// Poisons the target of a damaging hit with [chance]; the poison starts at [amount] and loses [decay] each [spacing] ticks
class Poisonous(
    val chance: Double,
    val amount: Double,
    val decay: Double,
    val spacing: Int,
) : MobVariantScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            if (amount > 0 && Random.nextDouble() < chance) event.other.applyStatusEffect(
                StatusEffectInstance("poison", spacing, event.entity.m_142081_(),
                    mapOf("amount" to this@Poisonous.amount, "decay" to decay))
            )
        }
    }

    override val properties: Map<String, Any>
        get() = propMap(::chance, ::amount, ::decay, ::spacing)
}
