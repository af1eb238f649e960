/*
 * Computes scrap output for the second combined stack from its required resources, its remaining
 * durability and the craft count. An item with no known resources gives no output.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.getRequiredResources
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinCombinationRecipes
import net.minecraft.world.item.ItemStack

// Scrap for the resources the item was made of, in proportion to its remaining durability
internal class ItemScrappingGetResultClosure(
    private val items: List<ItemStack>,
    private val script: ItemScrapping
) : (Int) -> List<ItemStack> {
    override fun invoke(count: Int): List<ItemStack> {
        val stack = items[1]
        val resources = getRequiredResources(stack.m_41720_()) ?: return listOf()
        // With m_41776_ at 100 and m_41773_ at 25 the fraction is 0.75; a non-positive m_41776_
        // counts as full 1.0.
        val durability = if (stack.m_41776_() > 0) (stack.m_41776_() - stack.m_41773_()).toDouble() / stack.m_41776_() else 1.0
        // Truncation comes before the count: 3 resources at 2 units each and 0.75 give 4, so count
        // 2 gives 8.
        val scrap = (resources * BuiltinCombinationRecipes.unitsPerResource * durability).toInt() * count
        return getStacks(script.output, scrap)
    }
}
