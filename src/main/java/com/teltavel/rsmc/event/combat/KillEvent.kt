package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.world.entity.LivingEntity

/**
 * A kill, seen by the killer ([OnKill]) and by the one killed ([OnKilled]).
 */
sealed class KillEvent(entity: LivingEntity, other: LivingEntity, type: CombatType) : CombatEvent(entity, other, type) {
    class OnKill(killer: LivingEntity, killed: LivingEntity, type: CombatType) : KillEvent(killer, killed, type)

    class OnKilled(killed: LivingEntity, killer: LivingEntity, type: CombatType) : KillEvent(killed, killer, type)
}
