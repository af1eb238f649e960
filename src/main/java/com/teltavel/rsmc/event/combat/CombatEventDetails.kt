package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.world.entity.LivingEntity

/**
 * One side of a fight: [entity] fighting [other] with [type].
 */
data class CombatEventDetails(val entity: LivingEntity, val other: LivingEntity, val type: CombatType) {
    val reversed get() = CombatEventDetails(other, entity, type)
}
