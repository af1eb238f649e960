/*
 * Builds the compost bin menu: two input slots whose changes ask the handler to update the recipe,
 * and a SlotVisual output. Button ids move the player's compost points through the handler,
 * staying within maxPoints.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.item.capability.CompostAttribute
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.phys.Vec3

/**
 * Waste (slot 0) and an empty bucket (1) give a compost bucket (2) once all of the bin's points are allocated.
 * A button id allocates the points: attribute ordinal * 2, plus 1 to add a point (else one is taken away).
 */
class ContainerCompostBin(
    windowId: Int,
    private val invPlayer: Inventory,
    val handler: BlockEntityCompostBin
) : AbstractContainerMenu(ContainerLibrary.compostBin, windowId) {
    private val player = invPlayer.f_35978_

    /**
     * Both read through the handler on each access; compostData is looked up by the player, while
     * the inventory is looked up by m_142081_.
     */
    val compostData get() = handler.getCompostData(player)
    val maxPoints get() = handler.maxPoints

    init {
        val inventory = handler.getInventory(player.m_142081_())
        val update = { handler.updateRecipe(player) }
        m_38897_(SlotLambda(inventory, 0, 56, 17, update))
        m_38897_(SlotLambda(inventory, 1, 56, 53, update))
        m_38897_(SlotVisual(inventory, 2, 116, 35))
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    fun getProgressFloat(): Float = handler.getProgressFloat(player.m_142081_())

    override fun m_6366_(player: Player, id: Int): Boolean {
        // Ids out of range for the CompostAttribute values are rejected. For example, id 3 is
        // attribute ordinal 1 with one point added, and id 2 is the same attribute with one point
        // taken away.
        val attribute = CompostAttribute.values().getOrNull(id / 2) ?: return false
        val data = handler.getCompostData(player)
        val points = data.getValue(attribute) + if (id % 2 == 1) 1 else -1
        // The new total swaps this attribute's old value for the new one. With maxPoints 10, 10
        // allocated and this attribute at 4, adding a point gives 11 and is refused, while taking
        // one away gives 3 and is stored.
        if (points < 0 || data.allocatedPoints - data.getValue(attribute) + points > maxPoints) return false
        handler.setCompostAttribute(player, attribute, points)
        return true
    }

    override fun m_6875_(player: Player): Boolean =
        player.m_20238_(Vec3.atCenterOf(handler.m_58899_())) <= 64.0

    override fun m_38946_() {
        super.m_38946_()
        handler.tick(player)
    }
}
