/*
 * Defines the equipment for one Barrows set by driving a BarrowsItemKit against a combat-type
 * builder: invoking the closure registers a staff weapon, then head, body and legs pieces, each
 * filed under the "guide.category.barrows" guide category. The calls run inside with(builder), so
 * the skills and stats blocks resolve against that builder's scope. The weapon's details block and
 * the head's skill requirements come from separate function objects, while body and legs declare
 * theirs inline.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.BlightedAura
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

/**
 * Implemented as a function type so it can be passed wherever a CombatTypeBuilder block is
 * expected, with the kit fixed at construction.
 */
class ItemLibraryBarrowsAhrimClosure3x1x1(
    private val kit: BarrowsItemKit
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {

    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            // The weapon uses staff attack timing and a magic-type Barrows passive built from the
            // kit with a BlightedAura of 5.
            kit.weapon(
                WeaponDetails(AttackTimes.STAFF, true),
                ItemLibrary.Barrows.barrowsPassive(CombatTypes.magic, kit, BlightedAura(5)),
                "guide.category.barrows",
                block = ItemLibraryBarrowsAhrimClosure3x1x1x1
            )
            kit.head(category = "guide.category.barrows") {
                skills(ItemLibraryBarrowsAhrimClosure3x1x1x2x1)

                // Bonuses accumulate with +=, so negative values such as -2 ranged accuracy reduce
                // that bonus rather than set it.
                stats {
                    EquipmentStats.magic.accuracy += 6
                    EquipmentStats.ranged.accuracy += -2

                    EquipmentStats.stab.defence += 15
                    EquipmentStats.slash.defence += 13
                    EquipmentStats.crush.defence += 16

                    EquipmentStats.magic.defence += 6
                }
            }
            kit.body(category = "guide.category.barrows") {
                // Body and legs both require 70 Defence and 70 Magic.
                skills {
                    Skills.DEFENCE += 70
                    Skills.MAGIC += 70
                }
                stats {
                    EquipmentStats.magic.accuracy += 30
                    EquipmentStats.ranged.accuracy += -10

                    EquipmentStats.stab.defence += 52
                    EquipmentStats.slash.defence += 37
                    EquipmentStats.crush.defence += 63

                    EquipmentStats.magic.defence += 30

                }
            }
            kit.legs(category = "guide.category.barrows") {
                skills {
                    Skills.DEFENCE += 70
                    Skills.MAGIC += 70
                }
                stats {
                    EquipmentStats.magic.accuracy += 22
                    EquipmentStats.ranged.accuracy += -7

                    EquipmentStats.stab.defence += 33
                    EquipmentStats.slash.defence += 30
                    EquipmentStats.crush.defence += 36

                    EquipmentStats.magic.defence += 22
                }
            }
        }
    }

}
