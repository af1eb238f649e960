/*
 * Declares the artisan table as a standard grid block entity bound to the artisan recipe type,
 * artisan container and artisan table item; its behaviour comes from BlockEntityStandardGrid.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

class BlockEntityArtisanTable(pos: BlockPos, state: BlockState) : BlockEntityStandardGrid(
    BlockEntityLibrary.artisanTable.get(),
    pos,
    state,
    RecipeType.ARTISAN,
    ContainerLibrary.artisan,
    ItemLibrary.artisanTable.get()
)
