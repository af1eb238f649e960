/*
 * Offers a recipe only when the first stack is the magic notepaper item and the second stack's
 * m_41741_ value is 64 or less. The batch is the smaller m_41613_ of the two stacks, which
 * ItemBanknote.tryNote turns into the single output. Consumption is handed to a closure holding
 * both stacks and the count.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import kotlin.math.min

class NotepaperCombination: RecipeScript {

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        val active = items[0]
        if (!active.m_150930_(ItemLibrary.magicNotepaper.get())) return null
        val passive = items[1]
        if (passive.m_41741_() > 64) return null
        val count = min(active.m_41613_(), passive.m_41613_())
        val out = ItemBanknote.tryNote(passive, count)
        return RecipeResult(
                listOf(out),
                consumeInput = NotepaperCombinationGetResultClosure(active, count, passive)
        )
    }
}
