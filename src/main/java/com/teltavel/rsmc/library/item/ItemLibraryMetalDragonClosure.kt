/*
 * Builds the special-attack table for one metal's weapon kit by pairing six weapons from a
 * MetalItemKit with a SpecialAttack each. Each SpecialAttack sets the charge it requires, plus
 * optional stat modifiers and an optional list of scripts. Invoking the object is the only entry
 * point, and each call builds a new map from the kit passed in, so one object can serve any metal
 * kit. Modifiers come either from plain maps keyed by EquipmentStats or from buildMapNotNullKeys
 * builders.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.buildMapNotNullKeys
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Puncture
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Rampage
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Sever
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Smash

import net.minecraft.world.item.Item

object ItemLibraryMetalDragonClosure : (MetalItemKit) -> Map<Item, SpecialAttack> {
    override fun invoke(item: MetalItemKit): Map<Item, SpecialAttack> {
        // mapOf keeps the last value for a repeated key, so if a kit returned the same Item for
        // two weapon slots, only the later entry would stay in the table.
        return mapOf(
            item.dagger to SpecialAttack(
                requiredCharge = 25.0,
                modifiers = buildMapNotNullKeys(ItemLibraryMetalDragonClosure1x1),
                scripts = listOf(Puncture())
            ),

            item.mace to SpecialAttack(
                requiredCharge = 25.0,
                modifiers = buildMapNotNullKeys(ItemLibraryMetalDragonClosure1x2)
            ),

            item.sword to SpecialAttack(
                requiredCharge = 25.0,
                modifiers = mapOf(
                    EquipmentStats.powerMelee to Modifier("gear", 0.15)
                )
            ),

            item.scimitar to SpecialAttack(
                requiredCharge = 55.0,
                modifiers = buildMapNotNullKeys {
                    // Inside the builder, += attaches this modifier to the attack skill key, and
                    // it is the scimitar's only modifier entry.
                    Skills.ATTACK += Modifier("gear", 0.25)
                },
                scripts = listOf(Sever())
            ),

            item.battleaxe to SpecialAttack(
                requiredCharge = 100.0,
                scripts = listOf(Rampage(0.10, 10.0, 0.25))
            ),

            item.warhammer to SpecialAttack(
                requiredCharge = 50.0,
                modifiers = mapOf(
                    EquipmentStats.powerMelee to Modifier("gear", 0.5),
                ),
                scripts = listOf(Smash(0.3))
            )
        )
    }
}
