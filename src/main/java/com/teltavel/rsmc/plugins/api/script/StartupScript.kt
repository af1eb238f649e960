/*
 * Lets a startup script supply plugin definitions: the default gives none, while Wrapped calls the
 * script's getDefinitions, turns the result into JSON text and parses it with the manager's Gson
 * into a PluginContainer. Nashorn objects are first converted recursively into Kotlin lists and
 * maps so Gson can serialize them. A null result or malformed JSON is logged as a warning and
 * yields null instead of throwing.
 */
package com.teltavel.rsmc.plugins.api.script

import com.google.gson.JsonSyntaxException
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.PluginContainer
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

interface StartupScript : BaseScript {
    /**
     * Returns the plugin container to load, or null if there is none.
     */
    fun getDefinitions(manager: PluginManager): PluginContainer? = null

    class Wrapped(override val script: InvocableScript) : StartupScript, WrappedScript {
        override fun getDefinitions(manager: PluginManager): PluginContainer? {
            val result = script.invokeIfPresent("getDefinitions") { listOf<Any>() }
            val json = toJsonString(result, manager)
            if (json == null) {
                manager.logger.warn("Attempted to get definitions from script; execution did not return an object or a string")
                return null
            }

            val defs = try {
                manager.gson.fromJson(json, PluginContainer::class.java)
            } catch (e: JsonSyntaxException) {
                manager.logger.warn("Attempted to get definitions from script; execution did not return a valid stringified json object")
                manager.logger.warn(e.message)
                null
            }

            return defs
        }

        companion object {
            private fun toJsonString(value: Any?, manager: PluginManager): String? {
                val str = value.getPolyString()
                if (str != null) {
                    return str
                }

                // A non-mirror value comes back unchanged, so only a null result with no poly
                // string ends as null here.
                val converted = convertToKotlin(value)?: return null
                return manager.gson.toJson(converted)
            }

            // Recursively turns script objects into lists and maps
            private fun convertToKotlin(value: Any?): Any? {
                // Strings, numbers and other plain values are returned as they are.
                val js = value as? ScriptObjectMirror ?: return value
                if (js.isArray) {
                    // Array keys are dropped and only the element values are kept, in entry order.
                    return js.entries.map { convertToKotlin(it.value) }
                }

                // Other objects become maps keyed by property name.
                return js.mapValues { convertToKotlin(it.value) }
            }
        }
    }
}
