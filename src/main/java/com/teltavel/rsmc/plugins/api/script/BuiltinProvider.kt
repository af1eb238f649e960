package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.PluginManager

/**
 * Made from a builtin script's properties (by Gson), it makes the script.
 */
interface BuiltinProvider<out T> {
    fun getScript(manager: PluginManager): T?
}
