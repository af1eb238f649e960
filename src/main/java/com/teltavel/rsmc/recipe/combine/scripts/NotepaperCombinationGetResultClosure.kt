/*
 * Consume step that lowers both the active and the passive stacks by the same fixed count,
 * ignoring the player and the container.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

// One notepaper per noted item
internal class NotepaperCombinationGetResultClosure(
    private val active: ItemStack,
    private val count: Int,
    private val passive: ItemStack
) : (Player, Container) -> Unit {
    override fun invoke(player: Player, container: Container) {
        active.m_41764_(active.m_41613_() - count)
        passive.m_41764_(passive.m_41613_() - count)
    }
}
