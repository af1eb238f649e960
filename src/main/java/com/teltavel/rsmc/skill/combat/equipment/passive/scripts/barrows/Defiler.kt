/*
 * Overwrites the attack's hit chance with 1.0 inside its modify callback, for each attack it
 * observes.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Verac's: the hit always lands.
 */
class Defiler : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.modify { hitChance.value = 1.0 }
    }
}
