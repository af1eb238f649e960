package com.teltavel.rsmc.trading

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import net.minecraft.world.item.ItemStack

/**
 * An item a shop keeps in stock: [amount] at most, one more every [restockTime] ticks; [buy]/[sell] are fixed
 * prices per item that override the shop's rates.
 */
class StockedItem(val stack: ItemStack, val amount: Int, val restockTime: Int, val buy: Int?, val sell: Int?) {
    fun toDef() = Def(stack.toItemStackDef(), amount, restockTime, buy, sell)

    class Def(val item: ItemStackDef, val amount: Int?, val restockTime: Int?, val buy: Int?, val sell: Int?) {
        fun get() = StockedItem(item.itemStack, amount ?: 1, restockTime ?: 20 * 60, buy, sell)
    }
}
