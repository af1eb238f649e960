/*
 * Registers a full armour set for one kind and material name. Each item is named
 * item_<kind>_<type>_<name> and stacks to one. Five pieces are made through piece as ItemArmor
 * bound to an equipment slot, while the shield becomes an ItemDecoratableMeleeWeapon and the cape
 * an ItemCape, so neither of those two is given a slot here.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.equipment.layer.IndexedColorLayer
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.rsmcRL
import net.minecraft.world.item.Item

// The seven armour pieces of a gem or leather kit; each drawn from one texture of its [kind], tinted (layer 0)
class KitArmor(private val kind: String, private val name: String) {
    /**
     * Kind gem and type boots resolve through rsmcRL to textures/models/armor/gem/boots.png.
     */
    private fun layers(type: String) = listOf(IndexedColorLayer(rsmcRL("textures/models/armor/$kind/$type.png"), 0))
    /**
     * Returns a fresh Properties on each call, so no two pieces share one builder.
     */
    private fun props() = Item.Properties().stacksTo(1)
    private fun piece(type: String, slot: RSMCEquipmentSlot) =
        ItemLibrary.item("item_${kind}_${type}_$name") { ItemArmor(props(), slot, layers(type)) }

    val boots by piece("boots", RSMCEquipmentSlot.FEET)
    val legs by piece("legs", RSMCEquipmentSlot.LEGS)
    val body by piece("body", RSMCEquipmentSlot.CHEST)
    val head by piece("head", RSMCEquipmentSlot.HEAD)
    val gloves by piece("gloves", RSMCEquipmentSlot.GLOVES)
    val shield by ItemLibrary.item("item_${kind}_shield_$name") { ItemDecoratableMeleeWeapon(props(), layers("shield")) }
    val cape by ItemLibrary.item("item_${kind}_cape_$name") { ItemCape(props(), layers("cape")) }
}
