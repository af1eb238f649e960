/*
 * Lets the player pick a skill for a lamp ItemStack: skills are sorted by display name into an
 * ExpLampSkillsList, and the accept button sends an ExpLampAcceptMessage with the lamp and
 * selected skill, then calls m_91152_(null). Every position is a fixed offset from an xSize by
 * ySize panel centred in f_96543_ by f_96544_. m_7856_ places the button, m_6305_ draws panel,
 * title and list, and the click and scroll overrides give the list first claim on input.
 */
package com.teltavel.rsmc.screen.explamp

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.explamp.ExpLampAcceptMessage
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack

class ScreenExpLamp(title: Component, skills:List<Skill>, private val lamp: ItemStack) : Screen(title) {
	companion object {
		private val SLAYER_UI_BACKGROUND = ResourceLocation("rsmc", "textures/gui/experience_lamp.png")
	}

	private val xSize = 126
	private val ySize = 226

	/**
	 * Sorting here makes index 0, the default selection, the skill whose name sorts first.
	 */
	private val categoryList = ExpLampSkillsList(13, 13, skills.sortedBy { it.displayName.string })
	private val buttonAccept = Button(13, 198, 100, 20, TranslatableComponent("lampMenu.accept")) {
		RSMCPacketHandler.sendToServer(ExpLampAcceptMessage(lamp, categoryList.currentElement))
		Minecraft.m_91087_().m_91152_(null)
	}

	init {
		updateButtonStates()
	}

	private fun updateButtonStates() {
		buttonAccept.f_93623_ = true
	}

	private fun setLocationAndAdd(button: Button, newX: Int, newY: Int) {
		button.f_93620_ = newX
		button.f_93621_ = newY
		m_142416_(button)
	}

	override fun m_7856_() {
		val xEdge = (f_96543_ - xSize) / 2
		val yEdge = (f_96544_ - ySize) / 2

		// Overwrites the constructor coordinates with the centred offset, e.g. a 400-wide screen
		// gives xEdge (400-126)/2 = 137 and x = 150.
		setLocationAndAdd(buttonAccept, xEdge + 13, yEdge + 198)
	}

	override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
		m_7333_(poses)
		val xEdge = (f_96543_ - xSize) / 2
		val yEdge = (f_96544_ - ySize) / 2

		RenderSystem.m_157427_(GameRenderer::m_172817_)
		RenderSystem.m_157429_(1f, 1f, 1f, 1f)
		RenderSystem.m_157456_(0, SLAYER_UI_BACKGROUND)
		RenderSystem.m_69478_()
		m_93228_(poses, xEdge, yEdge, 0, 0, xSize, ySize)

		RenderUtils.drawText(poses, f_96543_ / 2, yEdge + 5, f_96539_, Colors.gray.dark, align = Align.center)

		categoryList.drawScreen(poses, xEdge, yEdge, mouseX, mouseY, f_96543_, f_96544_)

		super.m_6305_(poses, mouseX, mouseY, partialTick)
	}

	override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
		// The list takes the click only if a row was hovered during the last drawScreen call.
		if (categoryList.mouseClicked(button)) {
			return true
		}
		return super.m_6375_(mouseX, mouseY, button)
	}

	override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean {
		val xEdge = (f_96543_ - xSize) / 2
		val yEdge = (f_96544_ - ySize) / 2

		return categoryList.mouseScrolled(xEdge, yEdge, mouseX, mouseY, amount)
	}

	override fun m_7043_(): Boolean {
		return false
	}
}
