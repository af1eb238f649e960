package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.StartupScript

/**
 * The plugin-wide part of a plugin JSON: shared properties and startup scripts that give definitions.
 */
class PluginInitialization(
    val sharedProperties: Map<String, Any>? = null,
    val startup: List<ScriptDef>? = null
) {
    fun loadSharedProperties(properties: MutableMap<String, Any>) {
        sharedProperties?.let { merge(properties, it) }
    }

    fun loadDefinitions(manager: PluginManager): List<PluginContainer> =
        manager.resolve<StartupScript>(startup ?: listOf()).mapNotNull { it.getDefinitions(manager) }

    companion object {
        // Nested maps are merged so that a plugin only overrides the values it names
        @Suppress("UNCHECKED_CAST")
        private fun merge(into: MutableMap<String, Any>, from: Map<String, Any>) {
            from.forEach { (key, value) ->
                val old = into[key]
                if (old is Map<*, *> && value is Map<*, *>) {
                    into[key] = HashMap(old as Map<String, Any>).also { merge(it, value as Map<String, Any>) }
                } else {
                    into[key] = value
                }
            }
        }
    }
}
