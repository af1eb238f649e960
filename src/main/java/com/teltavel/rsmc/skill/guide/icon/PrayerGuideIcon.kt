/*
 * Draws a guide icon by letting the wrapped prayer render itself at the given position.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.teltavel.rsmc.skill.prayer.Prayer
import com.mojang.blaze3d.vertex.PoseStack

class PrayerGuideIcon(private val prayer: Prayer) : GuideIcon {
    override fun render(poses: PoseStack, x: Int, y: Int) {
        prayer.render(poses, x, y)
    }
}
