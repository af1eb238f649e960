/*
 * Defines one combat type's gear set with the Barrows kit: a two-handed weapon, a head piece, a
 * body and legs, all filed under the same guide category. The weapon and head take their details
 * from separately defined closure objects, while the body and legs declare theirs inline. Each
 * skills block adds 70 to Defence and Ranged, and each stats block shifts accuracy and defence
 * bonuses.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.ResetCooldown
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal class ItemLibraryBarrowsKarilClosure3x1x1(private val barrowsItemKit: BarrowsItemKit) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        // with(builder) makes the builder the receiver for the four kit calls, so every piece is
        // registered on this one combat type builder.
        with(builder) {
            // The weapon's passive is built from the ranged combat type, the same kit and a
            // ResetCooldown script, so it is tied to this kit.
            barrowsItemKit.weapon(
                weaponDetails = WeaponDetails(twoHanded = true),
                passiveEffect = ItemLibrary.Barrows.barrowsPassive(CombatTypes.ranged, barrowsItemKit, ResetCooldown()),
                category = "guide.category.barrows",
                block = ItemLibraryBarrowsKarilClosure3x1x1x1
            )

            // The head piece's skills and stats come from two separate closure objects instead of
            // inline blocks.
            barrowsItemKit.head(
                category = "guide.category.barrows"
            ) {
                skills(ItemLibraryBarrowsKarilClosure3x1x1x2x1)

                stats(ItemLibraryBarrowsKarilClosure3x1x1x2x2)
            }

            barrowsItemKit.body(
                category = "guide.category.barrows"
            ) {
                skills {
                    Skills.DEFENCE += 70
                    Skills.RANGED += 70
                }

                stats {
                    // Adding a negative value lowers the bonus, so the body takes -15 magic
                    // accuracy against +30 ranged accuracy.
                    EquipmentStats.magic.accuracy += -15
                    EquipmentStats.ranged.accuracy += 30

                    EquipmentStats.stab.defence += 47
                    EquipmentStats.slash.defence += 42
                    EquipmentStats.crush.defence += 50
                    EquipmentStats.magic.defence += 65
                    EquipmentStats.ranged.defence += 57
                }
            }

            barrowsItemKit.legs(
                category = "guide.category.barrows"
            ) {
                skills {
                    Skills.DEFENCE += 70
                    Skills.RANGED += 70
                }

                stats {
                    // The legs follow the body's pattern on a smaller scale: -10 magic accuracy
                    // and +17 ranged accuracy.
                    EquipmentStats.magic.accuracy += -10
                    EquipmentStats.ranged.accuracy += 17

                    EquipmentStats.stab.defence += 26
                    EquipmentStats.slash.defence += 20
                    EquipmentStats.crush.defence += 28
                    EquipmentStats.magic.defence += 35
                    EquipmentStats.ranged.defence += 33
                }
            }
        }
    }
}
