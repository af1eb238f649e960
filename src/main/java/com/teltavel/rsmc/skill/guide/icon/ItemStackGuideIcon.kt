/*
 * Draws a guide icon by rendering the stored item stack, with its decorations, through the
 * client's item renderer.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.world.item.ItemStack

open class ItemStackGuideIcon(val itemStack: ItemStack) : GuideIcon {
    override fun render(poses: PoseStack, x: Int, y: Int) {
        Minecraft.m_91087_().itemRenderer.renderAndDecorateItem(itemStack, x, y)
    }
}
