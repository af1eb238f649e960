/*
 * On each attack this registers a damage callback. When the damage dealt is positive, it lowers
 * the target's Strength skill, if the target has one, through a negative boost.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Ahrim's: a landed hit lowers the target's Strength by [levels].
 */
class BlightedAura(val levels: Int) : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            if (amount <= 0.0) return@damage
            // Negative boosts add up: two landed hits with levels 1 leave a boost of -200
            // hundredths, which is two levels.
            event.other.rsmc.skills.getOrNull(Skills.STRENGTH)?.boostLevel(-levels)
        }
    }

    override val properties get() = propMap(::levels)
}
