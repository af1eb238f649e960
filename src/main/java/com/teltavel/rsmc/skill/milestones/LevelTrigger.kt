/*
 * Produces a milestone when the skill that just changed sits exactly at a configured level.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.skill.SkillInstance
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

class LevelTrigger(private val level: Int) : MilestoneTrigger {
    override fun getResult(entity: LivingEntity, skill: SkillInstance): MilestoneResult? {
        // Exact equality: a trigger for 50 fires at level 50 but returns null at 51.
        if (skill.currentLevel != level)
            return null

        // A skill with no base or display name yields no milestone at all.
        val skillName = skill.skillBase?.displayName ?: return null
        // Unlike the broadcast, the personal text carries no arguments.
        val local = TranslatableComponent("info.milestone.level")
        val global = TranslatableComponent(
            "info.milestone.broadcast.level",
            entity.m_7755_(),
            level,
            skillName
        )

        return MilestoneResult(local, global)
    }
}
