package com.teltavel.rsmc.skill.combat.equipment.passive.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Active only against a target of the wearer's slayer assignment.
 */
class RequireSlayerTask : PassiveEffectScript {
    override fun isActive(event: CombatEvent): Boolean =
        event.entity.rsmc.slayer.currentAssignment?.slayerTask?.matches(event.other) == true
}
