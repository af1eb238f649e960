/*
 * Predicate that accepts a block state whose block is any CookingUtility, with no further check.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.block.CookingUtility
import net.minecraft.world.level.block.state.BlockState

// Any cooking utility
internal object CookingRecipeTypeClosure : (BlockState) -> Boolean {
    override fun invoke(state: BlockState): Boolean = state.m_60734_() is CookingUtility
}
