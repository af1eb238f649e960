/*
 * Tracks an entity's progress through an ordered agility course on each living update, keeping the
 * last checkpoint it reached in its persistent data under the course key. onUpdate finds the
 * checkpoint region the entity stands in and accepts it only if it follows the stored one.
 * setCheckpoint then records it and grants Agility XP. Provider builds the script from config
 * definitions, and properties exports them back in the same shape.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.getData
import com.teltavel.rsmc.plugins.getSkills
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.living.LivingEvent

class AgilityCourse(
    private val course: String,
    private val requirements: List<SkillData>,
    private val checkpoints: List<Checkpoint>
) : MobVariantScript {

    override fun onUpdate(
        self: LivingEntity,
        world: Level,
        event: LivingEvent.LivingUpdateEvent
    ) {
        val checkpoint = findCheckpoint(self) ?: return
        val data = self.persistentData

        val current = data.getStringOrNull(course)

        // Staying inside the same region on later ticks does nothing, so XP is granted once per
        // accepted entry.
        if (current == checkpoint.name) return

        // Checkpoints without a predecessor can be entered from anywhere
        val last = checkpoint.previous ?: current

        // Example: B has previous "A"; an entity with "A" stored advances to B, while one with
        // nothing stored has current null, which is not "A", so it is ignored.
        if (last == current) setCheckpoint(self, data, checkpoint)
    }

    private fun setCheckpoint(
        self: LivingEntity,
        data: CompoundTag,
        checkpoint: Checkpoint
    ) {
        // Progress is saved before the requirement check, so an entity that fails the requirements
        // still advances but earns no XP.
        data.putString(course, checkpoint.name)
        if (!requirements.checkAndNotify(self)) return

        val xp = checkpoint.experience

        if (xp != null) {
            // XP is only added on the server side.
            if (!self.level.isClientSide) {
                self.rsmc.skills.getOrNull(Skills.AGILITY)?.addXP(xp, self)
            }
        }
    }

    private fun findCheckpoint(
        self: LivingEntity
    ): Checkpoint? {
        // The first match in list order wins, so overlapping regions resolve to the earlier
        // checkpoint.
        return checkpoints.find {
            self.level.dimension() == it.dimension &&
                    it.region.contains(self.position())
        }
    }

    override val properties: Map<String, Any> get() {
        return mapOf(
            "course" to course,
            "requirements" to requirements.associate { (skill, level) ->
                skill.name to level
            },
            "checkpoints" to checkpoints.map { it.toDef() }
        )
    }

    class Provider(
        val course: String?,
        val requirements: Map<String, Int>?,
        val checkpoints: List<Checkpoint.Def>?
    ) : BuiltinProvider<AgilityCourse> {
        override fun getScript(manager: PluginManager): AgilityCourse? {
            // A missing course yields no script; missing requirements or checkpoints become empty
            // lists.
            val course = course ?: return null
            return AgilityCourse(
                course,
                requirements?.getSkills()?.getData() ?: listOf(),
                checkpoints?.map { it.get() } ?: listOf()
            )
        }
    }
}
