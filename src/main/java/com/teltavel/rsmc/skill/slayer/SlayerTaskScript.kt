/*
 * Declares the hooks a slayer task consults: a validity check for each entity and an optional
 * guide line, which by default accept every entity and add no line. Wrapped forwards both hooks to
 * a script's functions when they exist.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.getPolyString
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

interface SlayerTaskScript : BaseScript {
    fun isValid(entity: LivingEntity): Boolean = true

    val description: Component? get() = null

    class Wrapped(private val script: InvocableScript) : SlayerTaskScript {
        override fun isValid(entity: LivingEntity): Boolean {
            // If the isValid function is missing or returns null, the task stays valid.
            return script.invokeIfPresent("isValid", SlayerTaskScriptWrappedIsValidClosure(entity))?.let { it.getPolyBoolean() } ?: true
        }

        /**
         * The script's output is read as a string and shown as literal text. Without
         * getDescription, no line is added.
         */
        override val description: TextComponent?
            get() = script.invokeIfPresent("getDescription", SlayerTaskScriptWrappedGetDescriptionClosure)?.getPolyString()?.let(::TextComponent)
    }
}
