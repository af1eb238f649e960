package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.world.entity.LivingEntity

/**
 * A combat event of [entity], fighting [other] with [type].
 */
abstract class CombatEvent(entity: LivingEntity, val other: LivingEntity, val type: CombatType) : RSMCEntityEvent(entity) {
    val details get() = CombatEventDetails(entity, other, type)

    override fun isCancelable() = true
}
