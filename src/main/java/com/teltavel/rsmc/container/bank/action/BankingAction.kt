package com.teltavel.rsmc.container.bank.action

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Takes the items to deposit from the player.
 */
interface BankingAction {
    /**
     * Returns the stacks to deposit, already taken from the player.
     */
    fun collectItems(player: Player): List<ItemStack>
}
