package com.teltavel.rsmc.plugins.api.script.builtin

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import kotlin.reflect.KClass

/**
 * Makes a builtin script: reads its [BuiltinProvider] from the properties and asks it for the script.
 */
class ScriptProvider(private val provider: KClass<out BuiltinProvider<*>>) {
    fun <T : BaseScript> get(properties: Map<String, Any?>, manager: PluginManager): T? {
        val gson = manager.gson
        val instance = gson.fromJson(gson.toJsonTree(properties), provider.java) ?: return null
        @Suppress("UNCHECKED_CAST")
        return instance.getScript(manager) as? T
    }
}
