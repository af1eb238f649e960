/*
 * Lets a skill serve as a guide icon by handing rendering straight to it.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.teltavel.rsmc.skill.Skill
import com.mojang.blaze3d.vertex.PoseStack

class SkillBaseIcon(private val skill: Skill) : GuideIcon {
    override fun render(poses: PoseStack, x: Int, y: Int) {
        skill.render(poses, x, y)
    }
}
