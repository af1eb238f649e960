/*
 * On each attack, hands event.modify a modifier object built from that same attack event.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

class WretchedStrength : PassiveEffectScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.modify(WretchedStrengthOnAttackClosure(event))
    }

}
