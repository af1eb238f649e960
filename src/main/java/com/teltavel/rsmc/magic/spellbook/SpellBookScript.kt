/*
 * Hook that lets a spell book script report why a caster cannot use the book; returning null means
 * nothing to report. Wrapped adapts an invocable script by calling its getFailureMessage, if it
 * has one, with the caster and world.
 */
package com.teltavel.rsmc.magic.spellbook

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface SpellBookScript : BaseScript {

    fun getFailureMessage(caster: LivingEntity, world: Level): String? {
        return null
    }

    class Wrapped(override val script: InvocableScript) : SpellBookScript, WrappedScript {

        override fun getFailureMessage(
            caster: LivingEntity,
            world: Level
        ): String? {
            // When the script lacks getFailureMessage the call gives null, so no message is
            // reported.
            return script.invokeIfPresent(
                "getFailureMessage",
                SpellBookScriptWrappedGetFailureMessageClosure(caster, world)
            )?.getPolyString()
        }

    }
}
