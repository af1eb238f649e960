/*
 * Registers a full set through a BarrowsItemKit: first a weapon with its attack timing and
 * passive, then head, body and legs, all under one guide category.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.Infestation
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal class ItemLibraryBarrowsGuthanClosure3x1x1(private val kit: BarrowsItemKit) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(import: EquipmentDetails.CombatTypeBuilder) {
        with(import) {
            // A new Infestation melee passive is built on each invoke, and the weapon's lambda
            // hands its receiver to ItemLibraryBarrowsGuthanClosure3x1x1x1.
            kit.weapon(
                WeaponDetails(AttackTimes.GUTHAN, true),
                ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, kit, Infestation()),
                "guide.category.barrows"
            ) { ItemLibraryBarrowsGuthanClosure3x1x1x1(this) }
            // Each armour lambda passes its receiver to the matching piece object.
            kit.head(category = "guide.category.barrows") { GuthanHead(this) }
            kit.body(category = "guide.category.barrows") { GuthanBody(this) }
            kit.legs(category = "guide.category.barrows") { GuthanLegs(this) }
        }
    }
}
