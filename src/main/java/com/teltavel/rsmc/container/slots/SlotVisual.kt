package com.teltavel.rsmc.container.slots

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

// Shows a stack (a recipe's output) that can be neither put in nor taken
class SlotVisual(container: Container, index: Int, x: Int, y: Int) : Slot(container, index, x, y) {
    override fun mayPlace(stack: ItemStack): Boolean = false

    override fun mayPickup(player: Player): Boolean = false
}
