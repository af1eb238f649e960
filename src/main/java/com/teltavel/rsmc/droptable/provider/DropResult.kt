/*
 * Carries the item stacks a drop yields, plus optional pairs of an item and the message text
 * announced for it.
 */
package com.teltavel.rsmc.droptable.provider

import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

/**
 * Merges results in list order, and an empty list gives an empty result.
 */
fun List<DropResult>.flatten(): DropResult {
    val items = flatMap { it.items }
    val announcements = flatMap { it.announcements }
    return DropResult(items, announcements)
}

class DropResult(
    val items: List<ItemStack>,
    val announcements: List<Pair<ItemStack, Component>> = emptyList()
) {
    companion object {
        val EMPTY = DropResult(emptyList())

        fun flatten(results: List<DropResult>) = results.flatten()
    }
}
