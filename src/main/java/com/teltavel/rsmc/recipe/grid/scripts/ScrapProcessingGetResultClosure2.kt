package com.teltavel.rsmc.recipe.grid.scripts

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

// All the scrap is used; the remainder is part of the output
internal class ScrapProcessingGetResultClosure2(private val items: List<ItemStack>) : (Player, Container) -> Unit {
    override fun invoke(player: Player, container: Container) {
        items.forEach { it.m_41764_(0) }
    }
}
