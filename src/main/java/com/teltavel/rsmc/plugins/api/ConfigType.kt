/*
 * Selects entries whose type equals this name and returns their UTF-8 text after the transform.
 */
package com.teltavel.rsmc.plugins.api

class ConfigType(val name: String, private val transform: (String) -> String) {
    fun take(entries: Collection<PluginEntry>): List<String> {
        return entries.filter { it.type == this.name }.map { it.content.decodeToString().run(transform) }
    }
}
