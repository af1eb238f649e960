/*
 * Shows the player's skills as a grid of modules, three per row: one per skill, then a levels
 * total and an experience total. The modules are built once, when the screen is created. Each
 * frame draws the background and cell boxes, then the module contents, then the title, combat and
 * help labels, and finally the highlight and tooltip for the cell under the cursor. Clicks go
 * through the same hit test as the hover and are handed to the module under the cursor.
 */
package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.screen.SimpleScreen
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.Leaderboards
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import java.text.DecimalFormat
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player

class ScreenSkills(private val thePlayer: Player) : SimpleScreen(TranslatableComponent("gui.skills"), X_SIZE, Y_SIZE) {
	/**
	 * The list of modules is fixed for the life of the screen, and its order sets each module's
	 * grid cell.
	 */
	private val skillBoxes = createSkillBoxes()

	override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
		m_7333_(poses)
		// Positions are worked out every frame from guiLeft and guiTop, so the grid follows the
		// window if it moves.
		val modules = skillBoxes.mapIndexed { index, skillGuiModule -> getPos(index) to skillGuiModule }
		renderWindow(poses, modules)
		renderSkills(poses, modules)
		renderLabels(poses)
		// This is drawn last so the highlight and tooltip cover the grid and labels.
		drawMouseOver(poses, mouseX, mouseY)
	}

	private fun renderWindow(poses: PoseStack, modules: List<Pair<Pair<Int, Int>, SkillGuiModule>>) {
		RenderSystem.m_157456_(0, BACKGROUND)
		drawBackground(poses)
		for ((pos, _) in modules)
			m_93228_(poses, pos.first, pos.second, 122, 0, 36, 18)
	}

	override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
		// The mouse position is truncated to whole pixels. Control falls back to the superclass
		// only when no module is under the cursor; a module that returns false still ends the
		// handling.
		return getModuleResult(mouseX.toInt(), mouseY.toInt())?.module?.click(this, thePlayer, button) ?:
			super.m_6375_(mouseX, mouseY, button)
	}

	private fun renderLabels(poses: PoseStack) {
		// Draw the title at the top of the gui.
		RenderUtils.drawText(poses, f_96543_ / 2, guiTop + 6,
			SKILLS, Colors.gray.dark, align = Align.center)
		RenderUtils.drawText(poses, f_96543_ / 2, guiTop + 182,
			TranslatableComponent("gui.skills.combat", getRsmc(thePlayer).skills.combatLevel), Colors.gray.dark, align = Align.center)
		RenderUtils.drawText(poses, f_96543_ / 2, guiTop + 182 + 14,
			HELP, Colors.gray.light, align = Align.center)
	}

	private fun drawMouseOver(poses: PoseStack, mouseX: Int, mouseY: Int) {
		// Draw a translucent highlight box around the selected item.
		val (xMin, xMax, yMin, yMax, module) = getModuleResult(mouseX, mouseY) ?: return
		Gui.m_93172_(poses, xMin, yMin, xMax, yMax, 0x30FFFFFF)
		RenderUtils.drawTooltip(poses, module.tooltip, mouseX, mouseY, width = 150, borderColor = module.color)
	}

	private fun renderSkills(poses: PoseStack, modules: List<Pair<Pair<Int, Int>, SkillGuiModule>>) {
		for ((pos, module) in modules)
			module.render(poses, pos.first + 1, pos.second + 1)
	}

	private data class ModuleResult(val xMin: Int, val xMax: Int, val yMin: Int, val yMax: Int, val module: SkillGuiModule)
	/**
	 * The hit area is the cell box inset by one pixel. For example, index 4 is column 1, row 1,
	 * with its box at guiLeft+43, guiTop+35; it matches x from guiLeft+44 to 78 and y from
	 * guiTop+36 to 52, with both ends included. The two-pixel gap between neighbouring areas
	 * matches nothing.
	 */
	private fun getModuleResult(mouseX: Int, mouseY: Int): ModuleResult? {
		if (!inScreen(mouseX, mouseY)) return null
		val width = 34
		val height = 16
		val spacing = 8
		val topBorderSize = 18
	   	/**
	   	 * This checks all 27 cells of the 3 × 9 grid. Cells past the end of skillBoxes are
	   	 * skipped, so the result is null for them.
	   	 */
	   	for (column in 0 until NUM_COLUMNS)
			for (row in 0 until NUM_ROWS) {
				val xMin = guiLeft + column * (width + 2) + spacing
				val xMax = xMin + width
				if (xMin > mouseX || mouseX > xMax) continue
				val yMin = guiTop + row * (height + 2) + topBorderSize
				val yMax = yMin + height
				if (yMin > mouseY || mouseY > yMax) continue
				// The index is row-major, the same order getPos uses.
				val index = column + row * NUM_COLUMNS
				return ModuleResult(xMin, xMax, yMin, yMax, skillBoxes.getOrNull(index) ?: continue)
			}
		return null
	}

	override fun m_7043_(): Boolean {
		return false
	}

	private fun getPos(index: Int): Pair<Int, Int> {
		// Index 4 gives (4 % 3) × 36 + 7 = 43 across and (4 / 3) × 18 + 17 = 35 down, measured
		// from the window's corner.
		val xLeft = (index % NUM_COLUMNS) * 36 + guiLeft + 7
		val yLeft = (index / NUM_COLUMNS) * 18 + guiTop + 17
		return xLeft to yLeft
	}

	private fun createSkillBoxes(): List<SkillGuiModule> {
		val skillList = getRsmc(thePlayer).skills
		val ret = mutableListOf<SkillGuiModule>()
		for (base in Skills) {
			val skill = skillList.get(base)
			ret += SkillModule(Colors.red.dark, skill, base)
		}
		ret += TotalModule(Colors.cyan.base, "levels", Leaderboards.Type.LEVEL) {
			val sum = skillList.sumOf { it.currentLevel }
			"$sum"
		}
		ret += TotalModule(Colors.cyan.base, "exp", Leaderboards.Type.EXPERIENCE) {
			// Experience is converted to Double before summing. DECIMAL_FORMAT groups thousands
			// and shows at most one decimal, so 1234567.0 prints as "1,234,567".
			val sum = skillList.sumOf { it.totalExperience.toDouble() }
			DECIMAL_FORMAT.format(sum)
		}
		return ret
	}

	companion object {
		private val SKILLS = TranslatableComponent("gui.skills")
		private val HELP = TranslatableComponent("gui.skills.interaction")
		private const val X_SIZE = 122
		private const val Y_SIZE = 195
		private const val NUM_COLUMNS = 3
		private const val NUM_ROWS = 9

		private val BACKGROUND = ResourceLocation("rsmc", "textures/gui/skills.png")
		val DECIMAL_FORMAT = DecimalFormat("#,###.#")
	}
}
