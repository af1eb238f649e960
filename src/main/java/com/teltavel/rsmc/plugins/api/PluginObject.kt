package com.teltavel.rsmc.plugins.api

import com.teltavel.rsmc.plugins.api.json.PluginDef

/**
 * An object held by a data manager; it can be written back out as the definition it came from.
 */
interface PluginObject {
    fun toDef(): PluginDef<*>? = null

    /**
     * Called when the object is put into its data manager.
     */
    fun onAdded() {}

    /**
     * Called when the object is taken out of its data manager (replaced or unloaded).
     */
    fun onRemoved() {}
}
