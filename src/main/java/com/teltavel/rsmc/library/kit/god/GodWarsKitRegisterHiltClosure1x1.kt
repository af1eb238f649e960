package com.teltavel.rsmc.library.kit.god

import net.minecraft.world.item.Item

// The colours are the kit's (item tinting is done by the client from the kit)
internal class GodWarsKitRegisterHiltClosure1x1(private val colors: Pair<Int, Int>) : () -> Item {
    override fun invoke(): Item = Item(Item.Properties().stacksTo(1))
}
