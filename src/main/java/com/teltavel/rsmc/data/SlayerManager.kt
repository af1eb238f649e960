/*
 * Tracks one player's slayer assignment, points, completed task count and task choices per key,
 * and saves them all to NBT. selectTask picks one of those choices and builds the assignment
 * through the slayer gem registered under the key. onKill then counts matching kills down and pays
 * out. Both methods sync the player's data after a change.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.item.ItemSlayerGem
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerAssignment
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.registries.ForgeRegistries
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag

/**
 * A player's slayer state: the current assignment, points, and the tasks offered per slayer master ([getAvailableTasks]).
 */
class SlayerManager {
    var currentAssignment: SlayerAssignment? = null
    var pinAssignment = false
    var slayerPoints = 0
    var taskCount = 0
    /**
     * Keyed by slayer gem registry name. Each array holds TASK_CHOICES task ids, with null marking
     * a choice that is taken or was never offered.
     */
    private val availableTasks = mutableMapOf<String, Array<String?>>()

    /**
     * A key seen for the first time gets an array of nulls, and the array is stored so that later
     * writes to it persist.
     */
    fun getAvailableTasks(key: String): Array<String?> = availableTasks.getOrPut(key) { arrayOfNulls(TASK_CHOICES) }

    // A pinned assignment is kept until it is done
    fun canCancelAssignment() = currentAssignment != null && !pinAssignment

    fun cancelAssignment() {
        // Does nothing while the assignment is pinned or when there is no assignment.
        if (canCancelAssignment()) currentAssignment = null
    }

    // The tasks are offered under the registry name of the slayer gem whose difficulty they are assigned with
    fun selectTask(player: Player, key: String, index: Int) {
        // A new task can't replace a running assignment.
        if (currentAssignment != null) return
        val tasks = getAvailableTasks(key)
        // Both an out-of-range index and an already taken choice stop here.
        val id = tasks.getOrNull(index) ?: return
        val task = SlayerTasks[id] ?: return
        // The key must be the registry name of an ItemSlayerGem. Any other item, or none, ends the
        // selection without changes.
        val gem = ForgeRegistries.ITEMS.getOrNull(ResourceLocation(key)) as? ItemSlayerGem ?: return
        // The gem's kit builds the assignment from the task id and the task's kill count.
        currentAssignment = gem.kit.slayerGemData.generateAssignment(id, task.killCount, player.m_21187_())
        // The chosen slot is cleared so the same choice can't be taken twice.
        tasks[index] = null
        player.rsmc.sendTo(player)
    }

    /**
     * A kill of the assigned monster counts down the assignment and gives Slayer experience (the monster's health,
     * as in RuneScape); the last kill pays the assignment's points.
     */
    fun onKill(player: Player, killed: LivingEntity) {
        val assignment = currentAssignment ?: return
        // Kills of other monsters are ignored, as are all kills when the assignment has no task
        // behind it.
        if (assignment.slayerTask?.matches(killed) != true) return
        player.rsmc.skills.getOrNull(Skills.SLAYER)?.addXP(killed.m_21233_().toDouble(), player)
        // Decrements first, so with remaining at 1 this kill completes the task. The count is
        // changed on the assignment object itself.
        if (--assignment.remaining <= 0) {
            currentAssignment = null
            // Completing clears the pin so the next assignment starts unpinned.
            pinAssignment = false
            slayerPoints += assignment.rewardPoints
            taskCount++
            player.m_6352_(TranslatableComponent("info.slayer.task_complete", assignment.rewardPoints), Util.f_137441_)
        }
        // Synced after every counted kill, not only on completion.
        player.rsmc.sendTo(player)
    }

    fun writeToNBT(nbt: CompoundTag) {
        // With no assignment no tag is written, and readFromNBT reads that back as null.
        currentAssignment?.let {
            nbt.m_128365_(KEY_ASSIGNMENT, CompoundTag().apply {
                m_128359_("id", it.id)
                m_128405_("remaining", it.remaining)
                m_128405_("rewardPoints", it.rewardPoints)
            })
        }
        nbt.m_128379_(KEY_PIN, pinAssignment)
        nbt.m_128405_(KEY_POINTS, slayerPoints)
        nbt.m_128405_(KEY_TASK_COUNT, taskCount)
        nbt.m_128365_(KEY_AVAILABLE, CompoundTag().apply {
            // Each choice array is saved as a string list, with nulls written as empty strings
            // that readFromNBT turns back into nulls.
            availableTasks.forEach { (key, tasks) ->
                m_128365_(key, ListTag().apply { tasks.forEach { add(StringTag.m_129297_(it ?: "")) } })
            }
        })
    }

    fun readFromNBT(nbt: CompoundTag) {
        currentAssignment = if (nbt.m_128441_(KEY_ASSIGNMENT)) nbt.m_128469_(KEY_ASSIGNMENT).let {
            SlayerAssignment(it.m_128461_("id"), it.m_128451_("remaining"), it.m_128451_("rewardPoints"))
        } else null
        pinAssignment = nbt.m_128471_(KEY_PIN)
        slayerPoints = nbt.m_128451_(KEY_POINTS)
        taskCount = nbt.m_128451_(KEY_TASK_COUNT)
        // Cleared so that keys absent from the tag don't linger.
        availableTasks.clear()
        val available = nbt.m_128469_(KEY_AVAILABLE)
        for (key in available.m_128431_()) {
            val names = available.m_128437_(key, TAG_STRING).map { it.asString.ifEmpty { null } }
            // Always sized to TASK_CHOICES: a saved list of 2 gets a null third choice, and a list
            // of 4 loses its last entry.
            availableTasks[key] = Array(TASK_CHOICES) { names.getOrNull(it) }
        }
    }

    companion object {
        /**
         * Every choice array has this length, whether newly created or loaded.
         */
        private const val TASK_CHOICES = 3
        private const val TAG_STRING = 8
        private const val KEY_ASSIGNMENT = "assignment"
        private const val KEY_PIN = "pinAssignment"
        private const val KEY_POINTS = "points"
        private const val KEY_TASK_COUNT = "taskCount"
        private const val KEY_AVAILABLE = "availableTasks"
    }
}
