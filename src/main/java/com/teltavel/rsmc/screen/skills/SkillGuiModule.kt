/*
 * One grid cell: drawn at a pixel position, its tooltip bordered in its color, and its clicks
 * forwarded together with the screen.
 */
package com.teltavel.rsmc.screen.skills

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

interface SkillGuiModule {
	val color: Int
	val tooltip: List<Component>
	fun render(poses: PoseStack, x: Int, y: Int)
	fun click(skills: ScreenSkills, player: Player, mouseButton: Int): Boolean
}
