package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import net.minecraft.world.item.Item

/** Raw food and what cooking makes of it. */
class CookingItemKit(name: String) {
    val raw by ItemLibrary.item("item_raw_$name") { Item(Item.Properties()) }
    val cooked by ItemLibrary.item("item_cooked_$name") { Item(Item.Properties()) }
}
