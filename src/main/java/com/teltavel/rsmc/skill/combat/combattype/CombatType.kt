/*
 * Models a combat style: the skills it uses for accuracy, power and defence, the equipment stats
 * it hits with, and the styles it beats or loses to. Skills and matchups are held as lambdas and
 * read through getters on each access, so they are resolved lazily. calculateMax turns a power
 * roll from CombatCalculator into a max hit, and calculateDamage rolls a random hit up to that
 * max. splitExp shares experience evenly across the distinct skills.
 */
package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat
import com.teltavel.rsmc.util.NamedObject
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import kotlin.math.max

open class CombatType(
    override val name: String,
    val experience: Double,
    val hitStats: List<HitStat>,
    val powerStat: EquipmentStat,
    private val accuracy: () -> Skill?,
    private val power: () -> Skill?,
    private val defence: () -> Skill?,
    private val getStrength: () -> CombatType,
    private val getWeakness: () -> CombatType,
    val getHitStat: (LivingEntity) -> HitStat,
) : NamedObject {
    val displayName: Component get() = TranslatableComponent("combat.$name")

    val strength get() = getStrength()
    val weakness get() = getWeakness()

    val accuracySkill get() = accuracy()
    val powerSkill get() = power()
    val defenceSkill get() = defence()

    /**
     * A set, so a skill used twice counts once, as with ranged's RANGED for accuracy and power,
     * and null skills are dropped.
     */
    private val splitSkills get() = setOfNotNull(accuracySkill, powerSkill, defenceSkill)

    fun calculateMax(
        details: CombatEventDetails,
        stats: Map<EquipmentStat, Int>,
    ): Int {
        //attack power
        val e = CombatCalculator.getRoll(details, stats, powerStat, CombatType::powerSkill)

        //max hit scaled by 10, at least 1
        val base = e / 640.0 + 0.5
        // Rounds to the nearest whole and scales by 10: e = 3200 gives 5.5, then 5, then 50, while
        // any e under 320 gives 0 and is lifted to 1.
        return max(base.toInt() * 10, 1)
    }

    private fun legacyFormula(effectivePower: Double, equipmentPower: Double): Double {
        return 1.3 + effectivePower / 10.0 + equipmentPower / 10.0 + (effectivePower * equipmentPower / 640.0)
    }

    open fun calculateDamage(details: CombatEventDetails, stats: Map<EquipmentStat, Int>, amount: Float): Float {
        val maxDamage = calculateMax(details, stats)

        if (maxDamage <= 0) return 0f

        // nextInt(maxDamage) yields 0 to maxDamage minus 1, so the result is 1 to maxDamage; the
        // guard above keeps the bound positive, and amount is not used here.
        return details.entity.m_21187_().nextInt(maxDamage) + 1f
    }

    fun splitExp(experience: Double, entity: LivingEntity) {
        if (splitSkills.isEmpty()) return

        val skills = entity.getRsmc().skills

        val splitSize = splitSkills.size

        splitSkills.forEach {
            // Each skill gets an equal share: 12 XP over ATTACK, STRENGTH and DEFENCE gives 4 to
            // each.
            skills.get(it).addXP(experience / splitSize, entity)
        }
    }
}
