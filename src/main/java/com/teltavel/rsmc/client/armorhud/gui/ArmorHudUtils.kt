/*
 * Looks up the player's equipped stacks for the armor HUD and draws slot backgrounds and centred
 * labels. Each lookup is gated by a per-slot config flag and read from vanilla equipment or the
 * RSMC equipment inventory. Alignment, offset and background are cached from config and refreshed
 * only by onConfigChanged.
 */
package com.teltavel.rsmc.client.armorhud.gui

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.toColor
import com.mojang.blaze3d.vertex.PoseStack
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack

object ArmorHudUtils {
    /**
     * block gets a fresh two-element array of zeros and runs while the same scale applies to all
     * three axes.
     */
    fun scale(poses: PoseStack, scale: Float, block: (position: IntArray) -> Unit) {
        val position = IntArray(2)
        poses.m_85836_()
        poses.m_85841_(scale, scale, scale)
        block(position)
        poses.m_85841_(-scale, -scale, -scale)
        poses.m_85849_()
    }

    fun getStackFromSlot(slot: Enum<*>): ItemStack? {
        fun <T: Enum<*>> get(slot: T): ItemStack? {
            // A slot whose name has no config entry counts as disabled and yields null, as does
            // any enum other than the two slot types.
            val enabled = RSMCConfig.ArmorHud.slots[slot.name]?.get() ?: false
            if (enabled) when (slot) {
                is EquipmentSlot -> return getStackFromSlot(slot)
                is RSMCEquipmentSlot -> return getStackFromSlot(slot)
            }
            return null
        }
        return get(slot)
    }

    private val minecraft = Minecraft.m_91087_()
    /**
     * These are read when the object is first used; config changes are not seen until
     * onConfigChanged runs.
     */
    private var align = Pair<Enum<*>, Enum<*>>(RSMCConfig.Ui.armorHud.alignment.first.get(), RSMCConfig.Ui.armorHud.alignment.second.get())
    private var offset: Pair<Double, Double> = RSMCConfig.Ui.armorHud.offset.let { Pair(it.first.get(), it.second.get()) }
    private var background: Color? = RSMCConfig.ArmorHud.background.get().toColor()

    internal fun onConfigChanged() {
        align = Pair(RSMCConfig.Ui.armorHud.alignment.first.get(), RSMCConfig.Ui.armorHud.alignment.second.get())
        offset = RSMCConfig.Ui.armorHud.offset.let { Pair(it.first.get(), it.second.get()) }
        background = RSMCConfig.ArmorHud.background.get().toColor()
    }



    private fun getStackFromSlot(slot: EquipmentSlot): ItemStack? {
        return minecraft.f_91074_?.m_6844_(slot)
    }

    private fun getStackFromSlot(slot: RSMCEquipmentSlot): ItemStack? {
        // Returns null when there is no local player. The enum ordinal serves as the inventory
        // index, so reordering RSMCEquipmentSlot constants changes which stack is read.
        val player = minecraft.f_91074_ ?: return null
        // Slots without a vanilla parent are read from the RSMC equipment inventory
        return slot.parent?.let { player.m_6844_(it) } ?: player.getRsmc().equipment.inventory.m_8020_(slot.ordinal)
    }

    fun drawBg(x: Int, y: Int, width: Int, height: Int, poseStack: PoseStack, color: Color) {
        poseStack.m_85836_()
        GuiComponent.m_93172_(poseStack, x, y, x + width, y + height, color.rgb)
        poseStack.m_85849_()
    }

    fun drawSlotBg(x: Int, y: Int, poseStack: PoseStack) {
        // A null background draws nothing. A slot at (10, 10) gets a box from (8, 8) to (28, 28),
        // which is a 2-pixel border around a 16-pixel square.
        background?.let { drawBg(x - 2, y - 2, 20, 20, poseStack, it) }
    }

    fun drawCenteredText(
        poses: PoseStack,
        text: Component,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        font: Font,
        color: Color
    ) {
        // The subtraction is done in integers and the division in floats, so a width of 40 and a
        // text width of 31 give 4.5. Text wider than the area gives a negative offset, so it
        // starts left of x.
        val xOffset = (width - font.m_92724_(text.m_7532_())) / 2f
        val yOffset = (height - font.f_92710_) / 2f
        font.m_92889_(poses, text, (x + xOffset).toFloat(), (y + yOffset).toFloat(), color.rgb)
    }
}
