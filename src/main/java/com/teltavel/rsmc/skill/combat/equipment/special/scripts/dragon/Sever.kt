/*
 * Special attack whose on-attack behaviour is delegated entirely to a SeverOnAttackClosure passed
 * to the event's damage step.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

class Sever: SpecialAttackScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage(
            SeverOnAttackClosure(event)
        )
    }

}
