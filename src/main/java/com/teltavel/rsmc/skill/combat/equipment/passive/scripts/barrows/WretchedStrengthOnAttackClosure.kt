package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier

/**
 * The damage rises by the share of health the attacker has lost.
 */
internal class WretchedStrengthOnAttackClosure(private val event: AttackEvent.OnAttack) : (AttackEvent.Modify) -> Unit {
    override fun invoke(modify: AttackEvent.Modify) {
        val entity = event.entity
        val lost = ((entity.maxHealth - entity.health) / entity.maxHealth).toDouble()
        modify.amount += Modifier("gear", lost)
    }
}
