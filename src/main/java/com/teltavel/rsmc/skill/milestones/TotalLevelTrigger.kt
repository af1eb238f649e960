/*
 * Produces a milestone when the sum of all the entity's skill levels equals a configured total
 * exactly.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

class TotalLevelTrigger(private val level: Int) : MilestoneTrigger {
    override fun getResult(entity: LivingEntity, skill: SkillInstance): MilestoneResult? {
        // Sums currentLevel over every registered skill, e.g. levels 20, 15 and 15 give 50.
        val total = entity.rsmc.skills.let { skills ->
            Skills.sumOf { skills[it].currentLevel }
        }
        // Exact match: if the total moves from 49 to 51 between calls, the 50 milestone never
        // fires.
        if (total != level)
            return null

        val local = TranslatableComponent("info.milestone.total_level", level)
        val global = TranslatableComponent("info.milestone.broadcast.total_level", entity.m_7755_(), level)

        return MilestoneResult(local, global)
    }
}
