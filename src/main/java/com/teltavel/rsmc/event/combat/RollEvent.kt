package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.combat.CombatObservers
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.common.MinecraftForge

/**
 * A roll of [stat] by one side of a fight. [Self] goes to the side rolling, [Other] to its opponent;
 * both add to the same [scale].
 */
sealed class RollEvent(entity: LivingEntity, other: LivingEntity, type: CombatType, val stat: EquipmentStat, val scale: ModifierScale) :
    CombatEvent(entity, other, type) {

    class Self(entity: LivingEntity, other: LivingEntity, type: CombatType, stat: EquipmentStat, scale: ModifierScale) :
        RollEvent(entity, other, type, stat, scale)

    class Other(entity: LivingEntity, other: LivingEntity, type: CombatType, stat: EquipmentStat, scale: ModifierScale) :
        RollEvent(entity, other, type, stat, scale)

    companion object {
        /**
         * The scale of the roll of [stat] by the entity of [details], from both sides' observers and event listeners.
         * Observers also see the roll under the combat type's skill for it (prayers boost skills, e.g. Attack for
         * an accuracy roll); the game bus gets it once, under [stat].
         */
        fun getRollBonus(details: CombatEventDetails, stat: EquipmentStat): Double {
            val scale = ModifierScale()
            for (rolled in listOfNotNull(stat, details.type.getSkill(stat)).distinct()) {
                val self = Self(details.entity, details.other, details.type, rolled, scale)
                val other = Other(details.other, details.entity, details.type, rolled, scale)
                CombatObservers.dispatch(self)
                CombatObservers.dispatch(other)
                if (rolled === stat) {
                    MinecraftForge.EVENT_BUS.post(self)
                    MinecraftForge.EVENT_BUS.post(other)
                }
            }
            return scale.value
        }

        private fun CombatType.getSkill(stat: EquipmentStat): Skill? = when {
            hitStats.any { it.accuracy === stat } -> accuracySkill
            hitStats.any { it.defence === stat } -> defenceSkill
            powerStat === stat -> powerSkill
            else -> null
        }
    }
}
