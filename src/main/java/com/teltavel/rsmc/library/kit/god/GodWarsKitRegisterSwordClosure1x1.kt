/*
 * Makes a new melee weapon item that stacks to one on each call.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.item.ItemMeleeWeapon
import net.minecraft.world.item.Item

internal class GodWarsKitRegisterSwordClosure1x1(private val colors: Pair<Int, Int>) : () -> ItemMeleeWeapon {
    override fun invoke(): ItemMeleeWeapon = ItemMeleeWeapon(Item.Properties().stacksTo(1))
}
