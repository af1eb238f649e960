/*
 * Combines two potion stacks in a recipe grid by pooling their doses. getResult checks both
 * inputs, then sums their doses through getTotalDoses. It emits stacks of full dose4 potions, at
 * most one smaller potion for the remainder, and empty vials for the rest. Both inputs go to a
 * consume closure.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class PotionCombination : RecipeScript {
    private fun getDoses(stack: ItemStack) = ItemLibrary.Potion.countDoses(stack)

    /**
     * Doses across the whole stack: the m_41613_ value times the doses per item, e.g. 3 items of 2
     * doses give 6.
     */
    private fun getTotalDoses(stack: ItemStack) = stack.m_41613_() * getDoses(stack)

    override fun getResult(
        player: Player,
        items: List<ItemStack>,
        gridSize: Int
    ): RecipeResult? {
        val active = items[0]
        val passive = items[1]

        // Ensures it is a potion with the same data tag
        if (active.m_41720_() !is ItemPotion || passive.m_41720_() !is ItemPotion) {
            return null
        }

        if (!ItemStack.m_41658_(active, passive)) {
            return null
        }

        // If both are 4 dose potions, don't do anything
        if (getDoses(active) == 4 && getDoses(passive) == 4) {
            return null
        }

        // Total number of doses of both potions
        val numDoses = getTotalDoses(active) + getTotalDoses(passive)

        // Both items are the same
        val tag = active.m_41784_()
        val activeCount = active.m_41613_()
        val passiveCount = passive.m_41613_()

        // The resulting items
        val result = ArrayList<ItemStack>()

        // If there are 4 doses or more, craft full vials
        val numberOf4DosePotions = numDoses / 4

        if (numberOf4DosePotions > 0) {
            val template = ItemLibrary.Potion.dose4.get().stack
            template.m_41751_(tag.m_6426_())

            // Splits the full potions into stacks capped by the template's m_41741_, with the
            // remainder reusing the template itself as the last, partial stack.
            val fullStacks = numberOf4DosePotions / template.m_41741_()
            val smallStack = numberOf4DosePotions % template.m_41741_()

            repeat(fullStacks) {
                val copy = template.m_41777_()
                copy.m_41764_(copy.m_41741_())
                result.add(copy)
            }

            if (smallStack > 0) {
                template.m_41764_(smallStack)
                result.add(template)
            }
        }

        // Craft correct potion sized
        val overflowVial = ItemLibrary.Potion[(numDoses % 4) - 1]?.stack?.let {
            it.m_41751_(tag.m_6426_())
            result.add(it)
            1
        } ?: 0

        // Add remaining empty vials
        val vials = activeCount + passiveCount - numberOf4DosePotions - overflowVial

        if (vials > 0) {
            result.add(ItemLibrary.emptyVial.get().stack(vials))
        }

        return RecipeResult(result, 0, 1.0, consumeInput = PotionCombinationGetResultClosure3(active, passive))
    }
}
