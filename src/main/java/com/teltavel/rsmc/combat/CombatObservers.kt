package com.teltavel.rsmc.combat

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttacks
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import com.teltavel.rsmc.skill.canAccess
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity

/**
 * The observers taking part in an entity's fights: its prayers, its mob variant, the passive effects of what it
 * wears and holds, and the special attack of the current hit.
 */
object CombatObservers {
    fun getObservers(entity: LivingEntity): List<CombatObserver> {
        val rsmc = entity.rsmc
        val passives = getWorn(entity).mapNotNull { stack ->
            val detail = getEquipmentDetails(stack) ?: return@mapNotNull null
            if (!detail.getEquipRequirements(stack).canAccess(entity)) null else detail.passiveEffect
        }
        return listOfNotNull(rsmc.prayer, rsmc.variant) + passives + listOfNotNull(SpecialAttacks.getActive(entity))
    }

    /**
     * Hands the event to the observers of its entity.
     */
    fun dispatch(event: CombatEvent) {
        getObservers(event.entity).forEach { it.observe(event) }
    }

    private fun getWorn(entity: LivingEntity) = EquipmentSlot.values().map { entity.m_6844_(it) } +
            entity.rsmc.equipment.inventory.let { listOf(it.cape, it.gloves, it.neck, it.hand, it.ammo) }
}
