/*
 * Builds the crucible menu on the handler's inventory, looked up by the player's m_142081_ value.
 * Three input slots in a row share one callback that asks the handler to update the recipe for
 * this player. The potion slot below them is a SlotVisual, and the handler is ticked after each
 * m_38946_.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.phys.Vec3

/**
 * Secondary ingredient (slot 0), herb (1) and liquid (2) show the potion (3) the crucible brews.
 */
class ContainerCrucible(
    windowId: Int,
    private val invPlayer: Inventory,
    val handler: BlockEntityPotionCrucible
) : AbstractContainerMenu(ContainerLibrary.crucible, windowId) {
    private val player = invPlayer.f_35978_

    init {
        val inventory = handler.getInventory(player.m_142081_())
        val update = { handler.updateRecipe(player) }
        m_38897_(SlotLambda(inventory, 0, 38, 17, update))
        m_38897_(SlotLambda(inventory, 1, 56, 17, update))
        m_38897_(SlotLambda(inventory, 2, 74, 17, update))
        m_38897_(SlotVisual(inventory, 3, 56, 53))
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    fun getProgressFloat(): Float = handler.getProgressFloat(player.m_142081_())

    override fun m_6875_(player: Player): Boolean =
        player.m_20238_(Vec3.atCenterOf(handler.m_58899_())) <= 64.0

    override fun m_38946_() {
        super.m_38946_()
        handler.tick(player)
    }
}
