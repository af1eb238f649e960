/*
 * Special attack whose damage callback scales the dealt amount into a drain budget and spends it
 * lowering the target's skills in listed order.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

class Warstrike(
    private val drainScale: Double
) : SpecialAttackScript {

    private val skillDrain = listOfNotNull(
        Skills.DEFENCE,
        Skills.STRENGTH,
        Skills.PRAYER,
        Skills.ATTACK,
        Skills.MAGIC,
        Skills.RANGED,
    )

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            // Truncated toward zero: 25 damage at scale 0.5 gives a budget of 12.
            var amount = (this.amount * drainScale).toInt()
            val skills = event.other.rsmc.skills

            // Drain the target's skills in order until the scaled damage is used up
            for (skill in skillDrain) {
                val instance = skills[skill]
                // A skill loses at most its effective level: a budget of 12 against Defence 5
                // drains 5 and leaves 7 for Strength.
                val toDrain = instance.effectiveLevel.coerceAtMost(amount)
                instance.boostLevel(-toDrain)
                amount -= toDrain

                // Stops once the budget is spent, so later skills such as Ranged are drained only
                // if earlier ones absorbed too little.
                if (amount <= 0) {
                    break
                }
            }

        }
    }

    override val properties: Map<String, Any> get() {
        return propMap(
            ::drainScale
        )
    }
}
