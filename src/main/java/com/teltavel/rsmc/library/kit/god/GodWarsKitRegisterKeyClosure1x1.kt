package com.teltavel.rsmc.library.kit.god

import net.minecraft.world.item.Item

// A key made of fragments stacks like them; a whole key (no fragments) is single
internal class GodWarsKitRegisterKeyClosure1x1(private val hasKeyFragment: Boolean, private val colors: Pair<Int, Int>) : () -> Item {
    override fun invoke(): Item = Item(Item.Properties().stacksTo(if (hasKeyFragment) 64 else 1))
}
