/*
 * Computes combat numbers for a living entity: stat totals from worn and held equipment, attack
 * and defence rolls, and the chance that an attack hits. getWornStats collects the slot items,
 * filters each one by its equip requirements and sums its stat and skill values into one map.
 * calcHitChance passes that map through getRoll for both attacker and defender, where getEffective
 * and getEquipment add level, style and variant bonuses. Every input is read from the entities and
 * their getRsmc data, and the object keeps no fields.
 */
package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.item.isAlwaysValidInAmmoSlot
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.canAccess
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

object CombatCalculator {

    /**
     * Returns each stat that received at least one nonzero value, sorted by stat id so callers get
     * a stable order; a stat missing from the result should be read as 0. When includeAmmo is
     * false, the ammo item still counts if isAlwaysValidInAmmoSlot accepts its item.
     */
    fun getWornStats(entity: LivingEntity, includeAmmo: Boolean): List<Pair<EquipmentStat, Int>> {
        val equipment = getRsmc(entity).equipment
        val wornArmor = mutableListOf(
            entity.m_6844_(EquipmentSlot.HEAD),
            entity.m_6844_(EquipmentSlot.CHEST),
            entity.m_6844_(EquipmentSlot.LEGS),
            entity.m_6844_(EquipmentSlot.FEET),
            equipment.inventory.cape,
            equipment.inventory.gloves,
            equipment.inventory.neck,
            equipment.inventory.hand,
        )
        if (!includeAmmo) {
            if (isAlwaysValidInAmmoSlot(equipment.inventory.ammo.m_41720_())) {
                wornArmor.add(equipment.inventory.ammo)
            }
        }
        else {
            wornArmor.add(equipment.inventory.ammo)
        }
        val stats: MutableMap<EquipmentStat, Int> = mutableMapOf()

        for (item in wornArmor) {
            // Items with no equipment detail, or whose equip requirements the entity does not
            // meet, add nothing.
            val detail = getEquipmentDetails(item) ?: continue
            val requirements = detail.getEquipRequirements(item)
            if (!requirements.canAccess(entity)) continue

            getWornValues(stats, item, detail, EquipmentStats)
            getWornValues(stats, item, detail, Skills)
        }
        // Held items go through getHandStats instead of the slot list, so each hand is checked
        // against the weapon's preferred hand.
        for (hand in InteractionHand.values()) {
            getHandStats(entity, hand, stats)
        }
        return stats.toList().sortedBy { it.first.id }
    }

    private fun getHandStats(
        entity: LivingEntity,
        hand: InteractionHand,
        stats: MutableMap<EquipmentStat, Int>
    ) {
        val item = entity.m_21120_(hand)
        val weapon = getWeaponDetails(item) ?: return
        val detail = getEquipmentDetails(item) ?: return
        val requirements = detail.getEquipRequirements(item)

        if (!requirements.canAccess(entity)) return

        // A weapon held in the hand it does not prefer contributes no stats at all, even though
        // its requirements passed.
        if (weapon.preferredHand != hand) return

        getWornValues(stats, item, detail, EquipmentStats)
        getWornValues(stats, item, detail, Skills)
    }

    private fun getWornValues(
        stats: MutableMap<EquipmentStat, Int>,
        item: ItemStack,
        detail: EquipmentDetail,
        target: Iterable<EquipmentStat>
    ) {
        // Zero values are skipped, so the map only gains entries for stats that some item actually
        // changes.
        for (stat in target) {
            val value = detail[stat, item]
            if (value != 0) {
                addStatValue(stats, stat, value)
            }
        }
    }

    private fun addStatValue(stats: MutableMap<EquipmentStat, Int>, stat: EquipmentStat, statValue: Int) {
        val statTotal = stats[stat] ?: 0
        stats[stat] = statTotal + statValue
    }

    /**
     * Reads one stat's total from the entity's equipment and adds the variant's natural bonus.
     * That bonus is 0 when there is no variant, no bonuses map or no entry for the stat.
     */
    fun getStatBonus(entity: LivingEntity, stat: EquipmentStat?, includeAmmo: Boolean): Int {
        val attackerRsmc = getRsmc(entity)
        val worn: Int = attackerRsmc.equipment.getTotalWorn(entity, stat, includeAmmo)
        val natural: Int = attackerRsmc.variant?.bonuses?.get(stat) ?: 0

        return worn + natural
    }

    // Players may not fight mobs flagged as spawned.
    fun canAttackerFight(attacker: LivingEntity, victim: LivingEntity): Boolean {
        if (attacker !is Player) return true
        if (!victim.persistentData.m_128471_("WasSpawned")) return true
        return false
    }

    /**
     * details describes the attacker and forOther the defender, whose stats are recomputed here
     * with includeAmmo false. Example: attackRoll 100 and defenseRoll 50 give 1 - 52/202 ≈ 0.743,
     * and 50 against 100 gives 50/202 ≈ 0.248. The rolls are doubles, so the divisions are not
     * truncated.
     */
    fun calcHitChance(
        details: CombatEventDetails,
        forOther: CombatEventDetails,
        hitStat: HitStat,
        attackerStats: Map<EquipmentStat, Int>
    ): Double {
        val attackRoll = getRoll(details, attackerStats, hitStat.accuracy, CombatType::accuracySkill)
        val defenseRoll = getRoll(forOther, getWornStats(details.other, false).toMap(), hitStat.defence, CombatType::defenceSkill)
        return if (defenseRoll >= attackRoll) {
            attackRoll / (2 * (defenseRoll + 1))
        } else {
            1 - (defenseRoll + 2) / (2 * (attackRoll + 1))
        }
    }

    /**
     * getSkill picks the accuracy or defence skill of the combat type. Example: an effective value
     * of 79 and equipment of 36 with a roll bonus of 1.0 give 79 × 100 × 1.0 = 7900.
     */
    fun getRoll(details: CombatEventDetails, stats: Map<EquipmentStat, Int>, stat: EquipmentStat, getSkill: CombatType.() -> Skill?): Double {
        val skill = details.type.getSkill()
        val effective = getEffective(details, skill)
        val equipment = getEquipment(details, stat, skill, stats)
        val bonus = RollEvent.getRollBonus(details, stat)

        return effective * (equipment + 64) * bonus
    }

    /**
     * A missing skill or unknown level counts as level 0, and the style bonus comes from the
     * current fighting style. Example: level 70 with a style bonus of 3.0 gives 70 + 3 + 6 = 79.
     */
    private fun getEffective(details: CombatEventDetails, skill: Skill?): Double {
        val rsmc = getRsmc(details.entity)

        val effectiveLevel: Int = rsmc.skills.getOrNull(skill)?.effectiveLevel ?: 0
        val styleBonus: Double = skill?.let { rsmc.equipment.fightingStyle.bonuses[it] } ?: 0.0

        return effectiveLevel + styleBonus + 6
    }

    private fun getEquipment(details: CombatEventDetails, stat: EquipmentStat, skill: Skill?, stats: Map<EquipmentStat, Int>): Int {
        val rsmc = getRsmc(details.entity)
        val worn = stats[stat] ?: 0

        val variant = rsmc.variant
        val natural = if (variant == null) 0 else {
            // A variant with no bonuses map returns only the worn value, the same result as having
            // no variant.
            val bonuses = variant.bonuses ?: return worn

            val skillBonus = skill?.let { bonuses[it] } ?: 0
            val statBonus = bonuses[stat] ?: 0

            skillBonus + statBonus
        }
        return worn + natural
    }
}
