/*
 * Registers the three combat styles in a cycle: melee beats ranged, ranged beats magic and magic
 * beats melee, and each is weak to the style it does not beat. Strength and weakness are passed as
 * lambdas because ranged and magic are still uninitialised while melee is being built, so reading
 * them eagerly here would give null.
 */
package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.util.IterableObject

object CombatTypes : IterableObject<CombatType>() {
    val melee: CombatType = register(
        CombatType(
            "melee",
            1.2,
            listOf(EquipmentStats.stab, EquipmentStats.slash, EquipmentStats.crush),
            EquipmentStats.powerMelee,
            { Skills.ATTACK },
            { Skills.STRENGTH },
            { Skills.DEFENCE },
            { ranged },
            { magic },
            {
                it.getRsmc().run {
                    // A non-null variant melee type wins over the one from equipment, and its
                    // stats is the HitStat used for this entity.
                    val meleeType = variant?.meleeType ?: equipment.meleeType

                    meleeType.stats
                }
            }
        )
    )

    val ranged: CombatType = register(
        CombatType(
            "ranged",
            1.2,
            listOf(EquipmentStats.ranged),
            EquipmentStats.powerRanged,
            { Skills.RANGED },
            { Skills.RANGED },
            { Skills.DEFENCE },
            { magic },
            { melee },
            { EquipmentStats.ranged }
        )
    )

    val magic: CombatType = register(
        CombatTypeMagic(
            "magic",
            0.6,
            listOf(EquipmentStats.magic),
            EquipmentStats.powerMagic,
            { Skills.MAGIC },
            { Skills.MAGIC },
            { Skills.DEFENCE },
            { melee },
            { ranged },
            { EquipmentStats.magic }
        )
    )
}
