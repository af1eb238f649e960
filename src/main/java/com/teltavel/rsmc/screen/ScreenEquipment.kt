/*
 * Draws the equipment menu and, over it, a scrollable stats list fed by
 * CombatCalculator.getWornStats for the container's player. The list is drawn after the superclass
 * render, so it sits on top, and it gets the first chance at each scroll.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerEquipment
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

// The worn equipment slots with the list of the stats they add up to
class ScreenEquipment(
    container: ContainerEquipment,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerEquipment>(container, playerInventory, name) {
    /**
     * Placed at (80, 0); the stats come from a lambda over container.player rather than a list
     * taken once here.
     */
    val statsList = ScreenEquipmentStatsList(80, 0) { CombatCalculator.getWornStats(container.player, true) }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        statsList.drawScreen(poses, f_97735_, f_97736_, mouseX, mouseY, f_96543_, f_96544_)
    }

    /**
     * A scroll that the list consumes, by returning true, never reaches the superclass.
     */
    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean =
        statsList.mouseScrolled(f_97735_, f_97736_, mouseX, mouseY, amount) || super.m_6050_(mouseX, mouseY, amount)
}
