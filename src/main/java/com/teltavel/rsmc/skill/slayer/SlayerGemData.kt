/*
 * Derives slayer task rules from a gem tier: a kill-count range, a window of difficulty levels, a
 * guide entry showing both, a filter over registered slayer tasks and random assignments. The
 * rating check and the guide both take their window from the same companion function, so they show
 * matching bounds.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Item
import java.util.random.RandomGenerator

class SlayerGemData(
    private val tier: Double,
    private val capLevelRange: Boolean
) {
    private val minKillCount = (10 * tier).toInt()
    private val maxKillCount = (20 * tier).toInt()
    /**
     * Chooses the rating test once, reading a rating as a low and high level. Capped gems need the
     * rating to overlap the window, so tier 2 (window 0 to 50) accepts 40 to 60 but rejects 55 to
     * 70. Uncapped gems only need the high end at or above the minimum.
     */
    private val check = capLevelRange.let {
        val (minLevel, maxLevel) = getDifficultyRange(tier)
        if (it) {
            { pair: Pair<Int, Int> ->
                pair.first <= maxLevel && pair.second >= minLevel
            }
        } else {
            { pair: Pair<Int, Int> ->
                pair.second >= minLevel
            }
        }
    }

    fun getGuide(gem: Item, requirements: SkillRequirements): Guide {
        val (minLevel, maxLevel) = getDifficultyRange(tier)
        val difficulty = if (capLevelRange) {
            TranslatableComponent(
                "guide.slayer.gems.difficulty_range",
                minLevel,
                maxLevel
            )
        } else {
            TranslatableComponent(
                "guide.slayer.gems.difficulty_min",
                minLevel
            )
        }
        val simple = getStack(gem)
        return Guide(
            simple.hoverName,
            ItemStackGuideIcon(simple),
            Tooltip.mapped(listOf(
                difficulty,
                TranslatableComponent("guide.slayer.gems.kill_count", minKillCount, maxKillCount)
            )),
            requirements,
            "guide.slayer.gems.category",
            TranslatableComponent("guide.slayer.gems.notification", simple.hoverName)
        )
    }

    /**
     * Returns the names of tasks that pass the rating test, are absent from the given array and
     * are valid for the entity.
     */
    fun getPared(entity: LivingEntity, available: Array<String>): Collection<String> {
        return SlayerTasks.entries.filter { (_, task) ->
            check(task.rating)
        }.filter { (name, task) ->
            name !in available && task.isValidTask(entity)
        }.map { it.key }
    }

    fun generateAssignment(id: String, killCount: Double, random: RandomGenerator): SlayerAssignment {
        // The bound is exclusive, hence the +1. Tier 1.5 with killCount 1.2 draws from 18 to 36
        // inclusive.
        val count = random.nextInt((minKillCount * killCount).toInt(), ((maxKillCount) * killCount).toInt() + 1)
        // Truncates, so tier 2.5 gives 7 points.
        val points = (3 * tier).toInt()
        return SlayerAssignment(id, count, points)
    }

    companion object {
        private const val MAX_PER_TIER = 25
        private const val GAP = 4
        private const val SPREAD = MAX_PER_TIER * GAP
        /**
         * The top is 25 per tier, and the bottom is 100 lower, floored at 0. Tier 2 gives 0 to 50,
         * and tier 5 gives 25 to 125.
         */
        private fun getDifficultyRange(tier: Double): Pair<Int, Int> {
            val max = (tier * MAX_PER_TIER).toInt()
            val min = (max - SPREAD).coerceAtLeast(0)
            return min to max
        }

    }
}
