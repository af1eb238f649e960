/*
 * Prices jewelry at ninety percent of its metal bar and gem values combined, then scales that by
 * the power of any charm on the stack.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getCharm
import com.teltavel.rsmc.item.getValue
import net.minecraft.world.item.ItemStack

class JewelryValue : ValueProviderScript {
    fun getBaseValue(stack: ItemStack): Int {
        val (metal, gem) = ItemJewelry.getKits(stack) ?: return 0

        val metalValue = metal?.bar?.getValue() ?: 0
        val gemValue = gem?.gem?.getValue() ?: 0

        return 9 * (metalValue + gemValue) / 10
    }

    /**
     * With a charm of power p, the base is multiplied by p + 1 and truncated, so power 0.5 on base
     * 100 gives 150.
     */
    override fun getValue(stack: ItemStack): Int {
        val baseValue = getBaseValue(stack)

        val charm = stack.getCharm() ?: return baseValue
        val power = charm.getPower(stack)

        return ((power + 1.0) * baseValue).toInt()
    }
}
