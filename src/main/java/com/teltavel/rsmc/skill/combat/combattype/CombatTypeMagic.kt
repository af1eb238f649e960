/*
 * Magic combat type whose damage roll also depends on the incoming amount, not just the computed
 * max hit.
 */
package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat
import net.minecraft.world.entity.LivingEntity
import kotlin.math.max

class CombatTypeMagic(
    name: String,
    experience: Double,
    hitStats: List<HitStat>,
    powerStat: EquipmentStat,
    accuracy: () -> Skill?,
    power: () -> Skill?,
    defence: () -> Skill?,
    getStrength: () -> CombatType,
    getWeakness: () -> CombatType,
    getHitStat: (entity: LivingEntity) -> HitStat,
): CombatType(name, experience, hitStats, powerStat, accuracy, power, defence, getStrength, getWeakness, getHitStat) {
    override fun calculateDamage(
        details: CombatEventDetails,
        stats: Map<EquipmentStat, Int>,
        amount: Float,
    ): Float {
        if (amount <= 0f) return 0f

        // The bound is the larger of the max hit and the truncated amount, so a max of 30 with an
        // amount of 45.7 gives nextInt(45) + 1, which is 1 to 45. calculateMax is at least 1, so
        // an amount between 0 and 1 still gives a valid bound.
        return details.entity.m_21187_().nextInt(max(calculateMax(details, stats), amount.toInt())) + 1f
    }
}
