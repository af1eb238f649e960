package com.teltavel.rsmc.trading

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player

/**
 * Takes [price] from the player's coins, then from its gold pieces; takes nothing when both together are too few.
 */
fun takeCoins(player: Player, price: Int): Boolean {
    val inventory = PlayerInventoryManager(player)
    val coin = ItemLibrary.coin.stack()
    val coins = inventory.getCount(coin)
    if (coins.toLong() + player.rsmc.goldPieces < price) return false
    val fromCoins = minOf(coins, price)
    if (fromCoins > 0) inventory.consumeItem(coin, fromCoins)
    if (price > fromCoins) player.rsmc.addGoldPieces(player, fromCoins - price)
    return true
}

fun giveCoins(player: Player, amount: Int) {
    if (amount > 0) PlayerInventoryManager(player).addItem(ItemLibrary.coin.stack(amount))
}
