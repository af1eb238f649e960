/*
 * Adds the weapon, head, body and legs entries for the Verac set to the given combat-type builder,
 * all through the supplied Barrows kit and under the same guide category. The weapon pairs its
 * attack timing with a Barrows passive built from the melee combat type, the kit itself and a
 * Defiler script. The weapon and head pass their details to separate closure classes. The body and
 * legs set their skills and stats inline.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.Defiler
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal class ItemLibraryBarrowsVeracClosure3x1x1(
    private val kit: BarrowsItemKit
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {

        with(builder) {

            // The passive is built from the same kit as the item, and the trailing block hands its
            // receiver to a separate closure class.
            kit.weapon(
                WeaponDetails(AttackTimes.VERAC, true),
                ItemLibrary.Barrows.barrowsPassive(
                    CombatTypes.melee,
                    kit,
                    Defiler()
                ),
                "guide.category.barrows"
            ) { ItemLibraryBarrowsVeracClosure3x1x1x1(this) }
            kit.head(category = "guide.category.barrows") { ItemLibraryBarrowsVeracClosure3x1x1x2(this) }
            kit.body(category = "guide.category.barrows") {

                // The body's skill entries come from a shared object closure, while the legs write
                // theirs inline below.
                skills(ItemLibraryBarrowsVeracClosure3x1x1x3x1)

                stats {

                    // A negative amount lowers the bonus, so this takes 6 off magic accuracy.
                    EquipmentStats.magic.accuracy += -6
                    EquipmentStats.ranged.accuracy += -2
                    EquipmentStats.stab.defence += 81
                    EquipmentStats.slash.defence += 95
                    EquipmentStats.crush.defence += 85
                    // Adding zero leaves the magic defence total unchanged.
                    EquipmentStats.magic.defence += 0
                    EquipmentStats.ranged.defence += 81
                    // Prayer is written inside the stats block, next to the equipment stats, and
                    // is keyed by the skill.
                    Skills.PRAYER += 5

                }
            }
            kit.legs(category = "guide.category.barrows") {

                skills {
                    Skills.DEFENCE += 70
                }

                stats {

                    EquipmentStats.magic.accuracy += -21
                    EquipmentStats.ranged.accuracy += -11
                    EquipmentStats.stab.defence += 85
                    EquipmentStats.slash.defence += 82
                    EquipmentStats.crush.defence += 83
                    EquipmentStats.magic.defence += 0
                    EquipmentStats.ranged.defence += 84
                    Skills.PRAYER += 4

                }
            }
        }
    }
}
