/*
 * Registers god sword equipment for the melee combat type during plugin setup. setup opens the
 * built-in EquipmentDetails scope and passes it, with the plugin, to a setup object, while the
 * godsword extension defines one god's sword with fixed requirements, bonuses and a special
 * attack.
 */
package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.god.GodItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

/**
 * Built-in plugin defining god sword equipment stats and special attacks.
 */
class GodSwordStats : BuiltinPlugin {

    override fun setup() {
        EquipmentDetails.builtin {
            invoke(CombatTypes.melee, GodSwordStatsSetupClosure1x1(this@GodSwordStats, this))
        }
    }

    internal fun EquipmentDetails.godsword(
        god: GodItemKit,
        script: SpecialAttackScript,
        powerBoost: Double = 0.1
    ) {
        // A kit lacking godWars or a sword is skipped silently, so nothing is registered for that
        // god.
        val sword = god.godWars?.sword ?: return
        sword(CombatTypes.melee, WeaponDetails(
            72,
            true,
            specialAttack = SpecialAttack(
                50.0,
                MapBuilder<EquipmentStat, Modifier>().apply {
                    // Special attack modifiers: attack gets a gear modifier of 1.0 and melee power
                    // gets powerBoost, which is 0.1 unless the caller overrides it.
                    Skills.ATTACK += Modifier("gear", 1.0)
                    EquipmentStats.powerMelee += Modifier("gear", powerBoost)
                }.get(),
                scripts = listOf(script)
            ),
        ), category = "guide.category.misc") {
            skills {
                Skills.ATTACK += 75
            }
            stats {
                EquipmentStats.slash.accuracy += 132
                EquipmentStats.crush.accuracy += 80
                EquipmentStats.powerMelee += 132
                Skills.PRAYER += 8
            }
        }
    }
}
