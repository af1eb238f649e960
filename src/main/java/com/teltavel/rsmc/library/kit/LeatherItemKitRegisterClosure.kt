/*
 * Registers a leather kit's hide, leather and scrap items, named like item_hide_<name>, along with
 * its armour. The armour takes the dragonhide kind when kit.isDragonhide holds and the leather
 * kind otherwise.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Item

internal class LeatherItemKitRegisterClosure(kit: LeatherItemKit, private val name: String) {
    private fun item(type: String) = ItemLibrary.item("item_${type}_$name") { Item(Item.Properties()) }

    val hide = item("hide")
    val leather = item("leather")
    val scrap = item("leather_scrap")
    val armor = KitArmor(if (kit.isDragonhide) "dragonhide" else "leather", name)
}
