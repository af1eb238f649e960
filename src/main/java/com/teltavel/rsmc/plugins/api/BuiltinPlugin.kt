package com.teltavel.rsmc.plugins.api

/**
 * Content that ships with the mod; [setup] registers its builtin blocks with the data managers.
 */
interface BuiltinPlugin {
    fun setup()

    /**
     * Puts this plugin's default shared properties into the shared scope before plugins are read.
     */
    fun bindSharedProperties(properties: MutableMap<String, Any>) {}
}
