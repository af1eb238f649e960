/*
 * Holds what an item gives when worn or held, and builds it from plugin JSON. Def.process turns
 * one definition into a detail and stores it in EquipmentDetails under the definition's name,
 * where getEquipmentDetails finds items by registry name. Each field the definition leaves out
 * comes from the parent detail, or an empty default without one. Weapon details, passive effect
 * and tooltip always come from the parent.
 */
package com.teltavel.rsmc.skill.combat.equipment.detail

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.getSkills
import com.teltavel.rsmc.plugins.getStats
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

/**
 * What an item gives when worn or held: its stats, the levels needed to use them, and how it fights.
 */
class EquipmentDetail(
    val requirements: SkillRequirements = SkillRequirements(),
    val stats: Map<EquipmentStat, Int> = emptyMap(),
    val combatType: CombatType? = null,
    val weaponDetails: WeaponDetails? = null,
    val passiveEffect: PassiveEffect? = null,
    val tooltip: List<Component> = emptyList(),
    val category: String? = null,
    val item: ItemStack? = null,
) : PluginObject {

    fun getEquipRequirements(stack: ItemStack): SkillRequirements = requirements

    /**
     * A stat the detail does not list reads as 0, so bonuses can be summed without null checks;
     * the stack does not change the answer.
     */
    operator fun get(stat: EquipmentStat, stack: ItemStack): Int = stats[stat] ?: 0

    class Def(
        val skills: Map<String, Int>?,
        val stats: Map<String, Int>?,
        val combatType: String?,
        val category: String?,
    ) : PluginDef<EquipmentDetail> {
        override fun process(name: String, parent: EquipmentDetail?, manager: PluginManager) {
            // Only null falls back to the parent, so a given but empty map still replaces the
            // parent's. The item is looked up by the definition's own name, else the parent's is
            // kept.
            EquipmentDetails[name] = EquipmentDetail(
                skills?.getSkills()?.map { (skill, level) -> SkillData(skill, level) }?.let { SkillRequirements(it) }
                    ?: parent?.requirements ?: SkillRequirements(),
                stats?.getStats()?.toMap() ?: parent?.stats ?: emptyMap(),
                combatType?.let { CombatTypes[it] } ?: parent?.combatType,
                parent?.weaponDetails,
                parent?.passiveEffect,
                parent?.tooltip ?: emptyList(),
                category ?: parent?.category,
                getItem(name)?.let { getStack(it) } ?: parent?.item,
            )
        }
    }
}
