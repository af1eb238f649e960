/*
 * Registers a Dharok weapon and head, body and legs pieces through the supplied BarrowsItemKit
 * when invoked with a CombatTypeBuilder. Every piece uses the same guide category key. Each
 * trailing lambda receives that piece's EquipmentDetails.Builder as this and passes it to the
 * matching bonuses object.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.WretchedStrength
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

class ItemLibraryBarrowsDharokClosure3x1x1(
    private val barrowsItemKit: BarrowsItemKit
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            // The weapon gets the DHAROK attack time, plus a melee passive that
            // ItemLibrary.Barrows.barrowsPassive builds from the kit and a new WretchedStrength.
            barrowsItemKit.weapon(
                WeaponDetails(AttackTimes.DHAROK, true),
                ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, barrowsItemKit, WretchedStrength()),
                "guide.category.barrows"
            ) { ItemLibraryBarrowsDharokClosure3x1x1x1(this) }

            barrowsItemKit.head(category = "guide.category.barrows") { DharokHelmBonuses(this) }
            barrowsItemKit.body(category = "guide.category.barrows") { DharokPlatebodyBonuses(this) }
            barrowsItemKit.legs(category = "guide.category.barrows") { DharokPlatelegsBonuses(this) }
        }
    }
}
