/*
 * Defines the black mask through ItemLibrary.blackMask with the EquipmentDetails as receiver. A
 * passive effect comes first, then a block that sets skill values and defence stats. The map
 * argument is unused.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.RequireSlayerTask
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.DamageBoost

internal object BuiltinBlackMaskSetupClosure : ((EquipmentDetails, Map<String, Any>) -> Unit) {
    override fun invoke(builtin: EquipmentDetails, it: Map<String, Any>) {
        with(builtin) {
            // The passive maps the accuracy of each entry in EquipmentStats.hitStats to a 0.15
            // "gear" modifier and passes an empty second map by position. Its effects list holds
            // RequireSlayerTask, then a 0.15 DamageBoost. Inside associate, `it` is the lambda's
            // hit stat and shadows the map parameter.
            ItemLibrary.blackMask(
                passiveEffect = PassiveEffect(
                    stats = EquipmentStats.hitStats.associate { it.accuracy to Modifier("gear", 0.15) },
                    emptyMap(),
                    effects = listOf(
                        RequireSlayerTask(),
                        DamageBoost(
                            boost = Modifier("gear", 0.15)
                        ),
                    )
                ),
                category = "guide.category.misc"
            ) {
                // Four combat skills get 20 each and Defence gets 10.
                skills {
                    Skills.ATTACK += 20
                    Skills.STRENGTH += 20
                    Skills.MAGIC += 20
                    Skills.RANGED += 20
                    Skills.DEFENCE += 10
                }

                // All five defence stats get the same +6.
                stats {
                    EquipmentStats.stab.defence += 6
                    EquipmentStats.slash.defence += 6
                    EquipmentStats.crush.defence += 6
                    EquipmentStats.magic.defence += 6
                    EquipmentStats.ranged.defence += 6
                }
            }
        }
    }
}
