/*
 * Ties a skill to a required level and an experience reward, and chooses whether checks read the
 * effective or current level of the entity's skill instance. canAccess compares that level with
 * the requirement, and onComplete grants scaled experience. Both serializers leave default values
 * as null, which Def.get turns back into the defaults.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

data class SkillData(
    val skillBase: Skill,
    val level: Int = 0,
    val experience: Double = 0.0,
    private val getLevel: (SkillInstance) -> Int = effectiveLevel
) {

    companion object {
        val effectiveLevel = SkillInstance::effectiveLevel
        val currentLevel = SkillInstance::currentLevel

        fun getLevelChecker(useEffective: Boolean) = (if (useEffective) effectiveLevel else currentLevel)
    }

    val failureText: Component get() {
        return TranslatableComponent("info.skill.failed_requirement", skillBase.displayName, level)
    }

    fun canAccess(entity: LivingEntity): Boolean {
        // Resolves to the getLevel method below, which reads the entity's instance of skillBase.
        return getLevel(entity) >= level
    }

    fun onComplete(entity: LivingEntity, multiplier: Double = 1.0) {
        // XP is added only when the f_46443_ flag of f_19853_ is false.
        if (!entity.f_19853_.f_46443_)
            entity.rsmc.skills[skillBase].addXP(multiplier * experience, entity)
    }

    fun getLevel(entity: LivingEntity): Int {
        return getLevel(entity.rsmc.skills[skillBase])
    }

    fun toDef(): Def {
        return Def(
            skillBase.name,
            level.takeIf { it > 0 },
            experience.takeIf { it > 0.0 },
            (getLevel == effectiveLevel).takeIf { !it }
        )
    }

    fun toMapSkillDef(): MapSkillDef {
        return MapSkillDef(
            level.takeIf { it > 0 },
            experience.takeIf { it > 0.0 },
            (getLevel == effectiveLevel).takeIf { !it }
        )
    }

    class Def(
        val skill: String?,
        val level: Int?,
        val exp: Double?,
        val useEffective: Boolean?
    ) {
        /**
         * Returns null when the skill name is null or Skills.get finds no skill for that name.
         */
        fun get(): SkillData? {
            return SkillData(
                Skills.get(skill ?: return null) ?: return null,
                level ?: 0,
                exp ?: 0.0,
                getLevelChecker(useEffective ?: true)
            )
        }
    }
}
