package com.teltavel.rsmc.recipe.combine.scripts

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

// Both stacks go into the result (full potions, the remainder and empty vials)
internal class PotionCombinationGetResultClosure3(
    private val active: ItemStack,
    private val passive: ItemStack
) : (Player, Container) -> Unit {
    override fun invoke(player: Player, container: Container) {
        active.m_41764_(0)
        passive.m_41764_(0)
    }
}
