/*
 * Builds the menu for a grid block entity: a square input grid, one output slot and the player's
 * inventory, placed by offsets computed from the grid size. Slot contents come from an inventory
 * the handler returns for the player, and edits to grid slots call handler.updateRecipe.
 * Shift-clicks move stacks from block slots to player slots, and from player slots into the grid
 * only. The menu stays valid while the block at the handler's position is still the given block
 * and the player is within squared distance 64 of its center. Each m_38946_ call also ticks the
 * handler.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityStandardGrid
import com.teltavel.rsmc.container.inventory.addGridSlots
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.world.double
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block

class ContainerGridUtility(
    type: MenuType<*>,
    windowId: Int,
    private val invPlayer: Inventory,
    private val handler: BlockEntityStandardGrid,
    private val block: Block,
) : AbstractContainerMenu(type, windowId) {
    val gridSize = handler.gridSize
    private val gridSlots = gridSize * gridSize
    /**
     * Grid slots take indices 0 to gridSlots - 1 and the output slot takes gridSlots, so this is
     * the first player slot index; with gridSize 3 the grid is 0-8, the output is 9 and player
     * slots start at 10.
     */
    private val outputSlot = gridSlots + 1
    val offsets = calculateOffsets(gridSize)

    fun getProgressFloat(): Float {
        return handler.getProgressFloat(invPlayer.f_35978_.m_142081_())
    }

    init {
        handler.getInventory(invPlayer.f_35978_.m_36316_().id).let { inventory ->
            addGridSlots(
                inventory,
                gridSize,
                ::m_38897_,
                { handler.updateRecipe(invPlayer.f_35978_) }, offsets.grid.x + 1, offsets.grid.y + 1
            )

            m_38897_(SlotVisual(inventory, gridSlots, offsets.output.x + 1, offsets.output.y + 1))
        }

        addPlayerSlots(
            invPlayer,
            offsets.inventory.x + 8,
            offsets.inventory.y + 1,
            ::m_38897_
        )
    }

    override fun m_6875_(player: Player): Boolean =
        player.f_19853_.m_8055_(handler.m_58899_()).m_60734_() == block &&
                player.m_20238_(handler.m_58899_().double.m_82520_(.5, .5, .5)) <= 64.0

    override fun m_7648_(player: Player, index: Int): ItemStack {
        val slot = m_38853_(index) ?: return ItemStack.f_41583_

        val slotStack = slot.m_7993_()

        if (slotStack.m_41619_()) return ItemStack.f_41583_

        val clickedStack = slotStack.m_41777_()

        // Indices below outputSlot (grid or output) go to the player slots; player slots go only
        // into the grid, never into the output.
        val (start, end) = if (index < outputSlot) {
            Pair(outputSlot, f_38839_.size)
        } else {
            Pair(0, gridSlots)
        }

        if (!m_38903_(slotStack, start, end, false)) return ItemStack.f_41583_

        if (slotStack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_)
        } else {
            slot.m_6654_()
        }

        return clickedStack
    }

    companion object {
        data class Offset(val x: Int, val y: Int, val w: Int, val h: Int)
        data class Offsets(val main: Offset, val grid: Offset, val inventory: Offset, val progress: Offset, val output: Offset)

        fun calculateOffsets(gridSize: Int): Offsets {
            /**
             * gridSize 3 gives 0 here and the base layout; each extra row or column adds 18 pixels
             * of height and shifts items by 9. With gridSize 5 the value is 2, mainHeight is 119,
             * the grid x is 16 and the output sits at (142, 52).
             */
            val gridOffset = gridSize - 3

            val gridOffset9 = gridOffset * 9
            val gridOffset18 = gridOffset * 18

            val mainHeight = 83 + gridOffset18
            val mainOffset = Offset(0, 0, 176, mainHeight)
            val gridOffset2 = Offset(34 - gridOffset9, 16, 18, 18)
            val inventoryOffset = Offset(0, mainHeight, 176, 83)
            val progressOffset = Offset(95 + gridOffset9, 35 + gridOffset9, 22, 15)
            val outputOffset = Offset(124 + gridOffset9, 34 + gridOffset9, 18, 18)

            return Offsets(mainOffset, gridOffset2, inventoryOffset, progressOffset, outputOffset)
        }

    }

    override fun m_38946_() {
        super.m_38946_()
        handler.tick(invPlayer.f_35978_)
    }
}
