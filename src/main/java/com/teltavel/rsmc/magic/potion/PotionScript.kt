/*
 * Bridges potion hooks to scripts. The interface gives no-op defaults that return null. Wrapped
 * forwards each hook by function name to an InvocableScript, passing a closure object built from
 * the hook's arguments. Consume and use hooks go through getResult, which expects the script to
 * return JSON text and turns it into a BooleanMessage. getDescription takes the script's string as
 * literal chat text.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.google.gson.JsonSyntaxException
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

interface PotionScript : BaseScript {
    fun onConsume(context: PotionEffectContext): BooleanMessage? { return null }
    fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage? { return null }
    fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component? { return null }

    class Wrapped(override val script: InvocableScript) : PotionScript, WrappedScript {
        override fun onConsume(context: PotionEffectContext): BooleanMessage? {
            return getResult("onConsume", PotionScriptWrappedOnConsumeClosure(context))
        }

        override fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage? {
            return getResult("onUse", PotionScriptWrappedOnUseClosure(context, pos))
        }

        override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component? {
            val r = script.invokeIfPresent("getDescription", PotionScriptWrappedGetDescriptionClosure(consumer, instance))?.getPolyString()
            // If the script gives no result or no string, the description is null rather than an
            // empty component.
            return r?.let { TextComponent(r) }
        }

        /**
         * Returns null in three cases: the function yields nothing, its result has no string form,
         * or the text is not valid JSON. The last two cases are logged as warnings.
         */
        private fun getResult(name: String, args: () -> Map<String, Any?>): BooleanMessage? {
            val result = script.invokeIfPresent(name, args) ?: return null
            // The script returns a stringified BooleanMessage.Provider
            val stringified = result.getPolyString()
            val provider = if (stringified == null) {
                LOGGER.warn("Attempted to deserialize value from script; execution did not return a string")
                null
            } else {
                try {
                    // Parses with the plugin manager's shared Gson instance. Only
                    // JsonSyntaxException is caught here, so any other exception from fromJson
                    // propagates to the hook's caller.
                    RSMCPlugins.pluginManager.gson.fromJson(stringified, BooleanMessage.Provider::class.java)
                } catch (e: JsonSyntaxException) {
                    LOGGER.warn("Attempted to deserialize value from script; execution did not return a valid stringified object")
                    LOGGER.warn(e.message)
                    null
                }
            }
            return provider?.booleanMessage
        }
    }
}
