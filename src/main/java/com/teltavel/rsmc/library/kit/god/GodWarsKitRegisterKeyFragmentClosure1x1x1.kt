/*
 * Makes a plain item with default properties, a new instance on each call.
 */
package com.teltavel.rsmc.library.kit.god

import net.minecraft.world.item.Item

internal object GodWarsKitRegisterKeyFragmentClosure1x1x1 : () -> Item {
    override fun invoke(): Item = Item(Item.Properties())
}
