/*
 * Prices a wooden staff at the value of its wood's strung shortbow; a stack with no staff wood, or
 * a bow with no strung form, gives 0.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getStaffWood
import com.teltavel.rsmc.item.getValue
import net.minecraft.world.item.ItemStack

class WoodenStaffValue : ValueProviderScript {
    override fun getValue(stack: ItemStack): Int {
        val wood = stack.getStaffWood() ?: return 0

        val bowValue = wood.shortbow.strung?.getValue() ?: 0

        return bowValue
    }
}
