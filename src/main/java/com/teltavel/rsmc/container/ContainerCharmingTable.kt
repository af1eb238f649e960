/*
 * Builds the charming table menu on the handler's inventory, looked up by the player's m_142081_
 * value. Changes to the inputs and button clicks both end in handler.updateRecipe with a charm,
 * and the handler is ticked after each m_38946_.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.magic.charm.Charms
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.phys.Vec3

/**
 * Jewelry (slot 0), gem runes (1) and cosmic runes (2) give the charmed jewelry (3) for the charm the player selects
 * with the screen's buttons (the charm's index).
 */
class ContainerCharmingTable(
    windowId: Int,
    private val invPlayer: Inventory,
    val handler: BlockEntityCharmingTable
) : AbstractContainerMenu(ContainerLibrary.charmingTable, windowId) {
    private val player = invPlayer.f_35978_

    /**
     * A getter, so the update callback reads the selection at the time it runs, not at
     * construction.
     */
    val selectedCharm get() = handler.getSelectedCharm(player.m_142081_())

    init {
        val inventory = handler.getInventory(player.m_142081_())
        val update = { handler.updateRecipe(player, selectedCharm) }
        m_38897_(SlotLambda(inventory, 0, 27, 35, update))
        m_38897_(SlotLambda(inventory, 1, 56, 26, update))
        m_38897_(SlotLambda(inventory, 2, 56, 44, update))
        // Slot 3 is a SlotVisual, not a SlotLambda, so it has no update callback.
        m_38897_(SlotVisual(inventory, 3, 116, 35))
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    fun getProgressFloat(): Float = handler.getProgressFloat(player.m_142081_())

    override fun m_6366_(player: Player, id: Int): Boolean {
        // The id indexes Charms.getAllItems(): id 2 picks the third charm, and an id outside the
        // list changes nothing and returns false.
        val charm = Charms.getAllItems().getOrNull(id) ?: return false
        handler.updateRecipe(player, charm)
        return true
    }

    override fun m_6875_(player: Player): Boolean =
        player.m_20238_(Vec3.atCenterOf(handler.m_58899_())) <= 64.0

    override fun m_38946_() {
        super.m_38946_()
        handler.tick(player)
    }
}
