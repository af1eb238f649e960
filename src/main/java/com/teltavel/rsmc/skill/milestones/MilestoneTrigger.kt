/*
 * Decides whether a skill change earns a milestone; null means none.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.skill.SkillInstance
import net.minecraft.world.entity.LivingEntity

interface MilestoneTrigger {
    fun getResult(entity: LivingEntity, skill: SkillInstance): MilestoneResult?
}
