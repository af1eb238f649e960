/*
 * Builds the carpenter table menu on the handler's inventory, looked up by the player's m_142081_
 * value. Every grid and nail slot shares one callback that asks the handler to update the recipe
 * for this player, and the handler is ticked through the menu.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.skill.construction.Prefabs
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.phys.Vec3

/**
 * A 3x3 recipe grid (slots 0-8) and a row of nail slots (9-12); the prefab goes to the player's inventory ([Prefabs]).
 */
class ContainerCarpenterTable(
    windowId: Int,
    private val invPlayer: Inventory,
    val handler: BlockEntityCarpenterTable
) : AbstractContainerMenu(ContainerLibrary.carpenterTable, windowId) {
    private val player = invPlayer.f_35978_

    init {
        val inventory = handler.getInventory(player.m_142081_())
        val update = { handler.updateRecipe(player) }
        for (slot in Prefabs.GRID_SLOTS) {
            // Slot k sits at column k % 3 and row k / 3, so slot 5 is at x 66, y 35.
            m_38897_(SlotLambda(inventory, slot, 30 + slot % 3 * 18, 17 + slot / 3 * 18, update))
        }
        for (i in 0 until NAIL_SLOTS) {
            // The nail slots take the container indexes after the last grid index and sit in a row
            // at y 35, starting at x 98.
            m_38897_(SlotLambda(inventory, Prefabs.GRID_SLOTS.last + 1 + i, 98 + i * 18, 35, update))
        }
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    fun getProgressFloat(): Float = handler.getProgressFloat(player.m_142081_())

    override fun m_6875_(player: Player): Boolean =
        player.m_20238_(Vec3.atCenterOf(handler.m_58899_())) <= 64.0

    companion object {
        const val NAIL_SLOTS = 4
    }

    override fun m_38946_() {
        super.m_38946_()
        handler.tick(player)
    }
}
