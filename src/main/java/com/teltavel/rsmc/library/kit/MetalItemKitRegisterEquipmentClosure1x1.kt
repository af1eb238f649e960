/*
 * Registers six of the kit's ranged items with a combat type builder, one call each. Every item
 * gets an ammunition, crossbow or thrown guide category key and its own equipment closure, built
 * from the kit and id. The crossbow, dart, throwing knife and javelin also receive weapon details
 * that carry any special attack found for them in the supplied map.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.item.Item

class MetalItemKitRegisterEquipmentClosure1x1(
    private val kit: MetalItemKit,
    private val specialAttacks: Map<Item, SpecialAttack>,
    private val id: Double,
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        // Arrows and bolts are registered without weapon details, so no special attack lookup is
        // made for ammunition.
        builder(item = kit.arrow, category = "guide.ranged.category.ammunition", equipment = MetalItemKitRegisterEquipmentClosure1x1x1(kit, id))
        builder(item = kit.bolt, category = "guide.ranged.category.ammunition", equipment = MetalItemKitRegisterEquipmentClosure1x1x2(kit, id))
        // A map lookup returns null when the item has no entry, so WeaponDetails then receives a
        // null special attack.
        builder(
            item = kit.crossbow.strung,
            weapon = WeaponDetails(specialAttack = specialAttacks[kit.crossbow.strung]),
            category = "guide.ranged.category.crossbows",
            equipment = MetalItemKitRegisterEquipmentClosure1x1x3(kit, id)
        )
        builder(
            item = kit.dart,
            weapon = WeaponDetails(specialAttack = specialAttacks[kit.dart]),
            category = "guide.ranged.category.thrown",
            equipment = MetalItemKitRegisterEquipmentClosure1x1x4(kit, id)
        )
        builder(
            item = kit.throwingKnife,
            weapon = WeaponDetails(specialAttack = specialAttacks[kit.throwingKnife]),
            category = "guide.ranged.category.thrown",
            equipment = MetalItemKitRegisterEquipmentClosure1x1x5(kit, id)
        )
        builder(
            item = kit.javelin,
            weapon = WeaponDetails(specialAttack = specialAttacks[kit.javelin]),
            category = "guide.ranged.category.thrown",
            equipment = MetalJavelinEquipment(kit, id)
        )
    }
}
