/*
 * Holds the fixed list of milestones and, on each skill change, lets every one of them test and
 * fire. Colors are grouped by trigger kind and passed to each SkillMilestone at registration.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.skill.SkillInstance
import net.minecraft.world.entity.player.Player

object SkillMilestones {
    /**
     * List order is registration order, which is also the order milestones fire in.
     */
    private val milestones = mutableListOf<SkillMilestone>()

    private val levelColors = intArrayOf(Colors.red.base, Colors.green.base, Colors.blue.base)
    private val totalColors = intArrayOf(Colors.yellow.base, Colors.magenta.base, Colors.cyan.base)
    private val allSkillsColors = intArrayOf(Colors.orange.base, 0xFF000000.toInt(), 0xFFFFFF)

    init {
        // Registers five per-skill level milestones and seven total-level milestones, twelve in
        // all.
        listOf(10, 50, 100, 150, 200).forEach { skill(it) }
        listOf(50, 100, 250, 500, 1000, 2000, 5000).forEach { total(it) }
    }

    private fun skill(level: Int) {
        addMilestone(levelColors, LevelTrigger(level))
    }

    private fun total(level: Int) {
        addMilestone(totalColors, TotalLevelTrigger(level))
    }

    private fun all(level: Int) {
        addMilestone(allSkillsColors, AllSkillsTrigger(level))
    }

    private fun addMilestone(colors: IntArray, trigger: MilestoneTrigger) {
        milestones.add(SkillMilestone(colors, trigger))
    }

    /**
     * Each milestone is checked independently, so one call can fire several: reaching level 50 in
     * a skill while the total is exactly 100 fires both the level and the total milestone.
     */
    fun triggerMilestones(entity: Player, skill: SkillInstance) {
        for (milestone in milestones) {
            milestone.attemptTrigger(entity, skill)
        }
    }
}
