/*
 * Declares a level-change hook that receives the old level, the new level and the entity. Wrapped
 * lets an InvocableScript act as one.
 */
package com.teltavel.rsmc.skill.scripts

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import net.minecraft.world.entity.LivingEntity

interface SkillScript: BaseScript {
    /**
     * Forwards each level change to the script's onLevelChange function, passing the arguments as
     * a list of named pairs.
     */
    class Wrapped(private val script: InvocableScript) : SkillScript {
        override fun onLevelChange(previous: Int, current: Int, entity: LivingEntity) {
            script.invokeWithList("onLevelChange") {
                listOf(
                    "previous" to previous,
                    "current" to current,
                    "entity" to entity
                )
            }
        }
    }


    /**
     * The default body is empty, so an implementation that does not override it ignores level
     * changes.
     */
    fun onLevelChange(previous: Int, current: Int, entity: LivingEntity) {}
}
