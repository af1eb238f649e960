/*
 * Acts as both a special attack and a passive effect; its attack hook clears the attacker's
 * lastAttack cooldown.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc

import com.teltavel.rsmc.data.setCooldownAndSend
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

/**
 * After the hit the attacker may attack again at once.
 */
class ResetCooldown : SpecialAttackScript, PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        // The zero cooldown is set inside the block given to event.attack, not directly in
        // onAttack.
        event.attack { event.entity.setCooldownAndSend("lastAttack", 0) }
    }
}
