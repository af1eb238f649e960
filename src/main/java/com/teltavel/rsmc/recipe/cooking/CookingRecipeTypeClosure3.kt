package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.block.BlockFire
import com.teltavel.rsmc.block.CookingUtility
import net.minecraft.world.level.block.state.BlockState

// Only a range: a cooking utility that is not a fire
internal object CookingRecipeTypeClosure3 : (BlockState) -> Boolean {
    override fun invoke(state: BlockState): Boolean = state.m_60734_().let { it is CookingUtility && it !is BlockFire }
}
