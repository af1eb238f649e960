/*
 * Registers a "transfer" command whose withdraw and deposit branches move coins between the
 * player's rsmc gold-piece balance and coin item stacks. Both branches pass through checkAmount
 * and limit the request to what the source side holds. When that amount is zero they return 0 and
 * change nothing; otherwise they update the items before the balance and return SINGLE_SUCCESS.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.mojang.brigadier.Command.SINGLE_SUCCESS
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import kotlin.math.max
import kotlin.math.min
import net.minecraft.commands.CommandSourceStack
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

object CommandTransferCoins : RSMCCommand {
    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        dispatcher.register(
            command("transfer", 0)
                .then(literal("withdraw")
                    .then(intArg("amount")
                        .executes {
                            withdraw(it.source.m_81375_(), int(it, "amount"))
                        }))
                .then(literal("deposit")
                    .then(intArg("amount")
                        .executes {
                            deposit(it.source.m_81375_(), int(it, "amount"))
                        }))
        )
    }

    private val MAX_STACK_LIMIT = DynamicCommandExceptionType { TranslatableComponent("commands.difficulty.failure", it) }

    /**
     * Only Integer.MAX_VALUE itself is above this bound, so every other int passes; the error
     * carries MAX_VALUE - 1 as its argument.
     */
    private fun checkAmount(amount: Int) {
        if (amount > (Integer.MAX_VALUE - 1)) {
            throw MAX_STACK_LIMIT.create(Integer.MAX_VALUE - 1)
        }
    }

    private fun withdraw(player: Player, amount: Int): Int {
        checkAmount(amount)

        // Negative requests become 0 and large ones shrink to the balance: asking for 500 with 120
        // gold pieces withdraws 120.
        val corrected = min(max(amount, 0), player.rsmc.goldPieces)

        if (corrected == 0) return 0

        val stack = ItemLibrary.coin.stack(corrected)

        // When m_36356_ returns false, the same stack goes to m_36176_, so the coins are handed
        // out either way before the balance drops.
        if (!player.m_36356_(stack)) {
            player.m_36176_(stack, false)
        }

        player.rsmc.addGoldPieces(player, -corrected)

        return SINGLE_SUCCESS
    }

    private fun deposit(player: Player, amount: Int): Int {
        checkAmount(amount)

        val inv = PlayerInventoryManager(player)
        val stack = ItemLibrary.coin.stack()
        val coins = inv.getCount(stack)

        // The number of coin items held caps the deposit, just as the balance caps a withdrawal.
        val corrected = min(max(amount, 0), coins)

        if (corrected == 0) return 0

        inv.consumeItem(stack, corrected)

        player.rsmc.addGoldPieces(player, corrected)

        return SINGLE_SUCCESS

    }
}
