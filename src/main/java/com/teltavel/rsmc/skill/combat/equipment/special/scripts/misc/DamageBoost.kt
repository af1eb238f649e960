/*
 * This works both as a special attack script and as a passive effect script. Either way, it adds
 * boost to the damage amount in the attack's modify step.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

/**
 * Scales the damage of the hit by [boost].
 */
class DamageBoost(val boost: Modifier) : SpecialAttackScript, PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.modify { amount += boost }
    }

    /**
     * Exposes boost as the script's only property.
     */
    override val properties get() = propMap(::boost)
}
