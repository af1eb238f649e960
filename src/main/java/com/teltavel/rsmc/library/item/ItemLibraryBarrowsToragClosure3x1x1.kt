/*
 * Registers the four pieces of a Barrows kit with an equipment builder when invoked, each under
 * the same guide category. The weapon gets attack timing and a melee passive, while head, body and
 * legs get only category and stat data. The weapon and head take their blocks from separate
 * objects; body and legs define theirs inline.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.Corruption
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal class ItemLibraryBarrowsToragClosure3x1x1(val kit: BarrowsItemKit) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        // The weapon is the only entry given WeaponDetails and a passive, built for melee with a
        // Corruption value of 20.0.
        builder(
            kit.weapon,
            WeaponDetails(AttackTimes.TORAG, true),
            ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, kit, Corruption(20.0)),
            category = "guide.category.barrows",
            block = ItemLibraryBarrowsToragClosure3x1x1x1
        )
        // Head passes no weapon details or passive, so its data comes only from its block.
        builder(
            kit.head,
            category = "guide.category.barrows",
            block = ItemLibraryBarrowsToragClosure3x1x1x2
        )
        builder(
            kit.body,
            category = "guide.category.barrows",
            block = {
                skills {
                    plusAssign(Skills.DEFENCE, 70)
                }
                stats {
                    with(EquipmentStats) {
                        // Negative entries lower magic and ranged accuracy, while melee and ranged
                        // defence get large bonuses and magic defence a small penalty.
                        plusAssign(magic.accuracy, -30)
                        plusAssign(ranged.accuracy, -10)

                        plusAssign(stab.defence, 122)
                        plusAssign(slash.defence, 120)
                        plusAssign(crush.defence, 107)
                        plusAssign(magic.defence, -6)
                        plusAssign(ranged.defence, 132)
                    }
                }
            }
        )
        // Legs use the body's layout with smaller numbers, for example ranged defence 92 against
        // the body's 132.
        builder(
            kit.legs,
            category = "guide.category.barrows",
            block = {
                skills {
                    plusAssign(Skills.DEFENCE, 70)
                }
                stats {
                    with(EquipmentStats) {
                        plusAssign(magic.accuracy, -21)
                        plusAssign(ranged.accuracy, -11)

                        plusAssign(stab.defence, 85)
                        plusAssign(slash.defence, 82)
                        plusAssign(crush.defence, 83)
                        plusAssign(magic.defence, -4)
                        plusAssign(ranged.defence, 92)
                    }
                }
            }
        )
    }
}
