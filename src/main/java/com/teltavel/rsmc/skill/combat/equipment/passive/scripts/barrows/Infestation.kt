package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Guthan's: a landed hit heals the attacker by the damage dealt.
 */
class Infestation : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage { event.entity.heal(amount.toFloat()) }
    }
}
