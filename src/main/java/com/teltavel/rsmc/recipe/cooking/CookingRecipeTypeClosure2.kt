/*
 * Predicate that accepts a block state only when its block is a BlockFire.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.block.BlockFire
import net.minecraft.world.level.block.state.BlockState

// Only a fire
internal object CookingRecipeTypeClosure2 : (BlockState) -> Boolean {
    override fun invoke(state: BlockState): Boolean = state.m_60734_() is BlockFire
}
