/*
 * Produces a milestone once every registered skill of the entity is at or above a level, with a
 * personal message and a broadcast naming the entity.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

class AllSkillsTrigger(private val level: Int) : MilestoneTrigger {
    override fun getResult(entity: LivingEntity, skill: SkillInstance): MilestoneResult? {
        // Walks the Skills registry and looks each skill up in the entity's own skill data; the
        // skill argument is not consulted, and because the test is >= a result is returned on
        // every later call too.
        val allAtLevel = entity.rsmc.skills.let { skills ->
            Skills.all { skills[it].currentLevel >= this.level }
        }

        if (!allAtLevel)
            return null

        val local = TranslatableComponent("info.milestone.all_skills", level)
        val global = TranslatableComponent(
            "info.milestone.broadcast.all_skills",
            entity.m_7755_(),
            level
        )

        return MilestoneResult(local, global)
    }
}
