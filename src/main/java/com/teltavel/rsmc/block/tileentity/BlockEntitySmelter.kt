package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.recipe.RecipeType

import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

// Grid utility for smelter recipes
class BlockEntitySmelter(pos: BlockPos, state: BlockState) : BlockEntityStandardGrid(BlockEntityLibrary.smelter.get(), pos, state, RecipeType.SMELTER, ContainerLibrary.smelter, ItemLibrary.smelter.get())
