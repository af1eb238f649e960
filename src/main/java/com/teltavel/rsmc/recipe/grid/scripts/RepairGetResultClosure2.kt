package com.teltavel.rsmc.recipe.grid.scripts

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

// All the scrap is used; what is left over is part of the output
internal class RepairGetResultClosure2(private val scrap: List<ItemStack>) : (Player, Container) -> Unit {
    override fun invoke(player: Player, container: Container) {
        scrap.forEach { it.m_41764_(0) }
    }
}
