/*
 * Adds player-driven progress to the standard anvil grid: updateProgress looks up the calling
 * player's own instance by profile id and hands it to updateInstance, returning false while the
 * entity has no level.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.state.BlockState

class BlockEntityAnvil(pos: BlockPos, state: BlockState) : BlockEntityStandardGrid(
    BlockEntityLibrary.anvil.get(),
    pos,
    state,
    RecipeType.ANVIL,
    ContainerLibrary.anvil,
    ItemLibrary.anvil.get()
) {
    fun updateProgress(player: Player, amount: Int): Boolean {
        val world = level ?: return false
        val data = getInstanceData(player.gameProfile.id)
        return updateInstance(data, world, player, amount)
    }
}
