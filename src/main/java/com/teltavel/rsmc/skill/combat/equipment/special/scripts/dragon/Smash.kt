/*
 * Special attack that, in the event's damage callback, lowers the target's Defence by the scale
 * fraction of its effective level. The scale value is also exposed through properties.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

internal class Smash(val scale: Double): SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            // Lower the target's defence by a fraction of its effective level
            val defence = event.other.getRsmc().skills.getOrNull(Skills.DEFENCE)
            // A target without a Defence skill is left untouched.
            if (defence != null) {
                // Effective level 60 with scale 0.25 lowers Defence by 15. The truncation means
                // low levels may lose nothing.
                val amount = (defence.effectiveLevel * scale).toInt()
                defence.boostLevel(-amount)
            }
        }
    }

    override val properties: Map<String, Any?> get() = propMap(::scale)
}
