/*
 * Registers one Barrows brother's four unstackable items and his builtin equipment details.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.world.item.Item

/** The weapon and armour of one Barrows brother; [setup] registers their equipment details. */
class BarrowsItemKit(
    name: String,
    combatType: CombatType,
    setup: (BarrowsItemKit) -> (EquipmentDetails.CombatTypeBuilder) -> Unit
) : ItemKit(name, 1f) {
    val weapon by gear("weapon")
    val head by gear("head")
    val body by gear("body")
    val legs by gear("legs")
    val items: List<Item> get() = listOf(weapon, head, body, legs)

    /**
     * Runs after the gear properties are set up, calling setup once with this kit.
     */
    init {
        EquipmentDetails.builtin {
            combatType(setup(this@BarrowsItemKit))
        }
    }

    /**
     * e.g. "head" gives item_barrows_head_ followed by the kit's materialName; each item stacks to
     * 1.
     */
    private fun gear(type: String) = ItemLibrary.item("item_barrows_${type}_$materialName") { Item(Item.Properties().stacksTo(1)) }
}
