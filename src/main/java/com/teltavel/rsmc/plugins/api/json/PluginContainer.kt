package com.teltavel.rsmc.plugins.api.json

import com.google.gson.JsonElement

/**
 * The definitions of one plugin JSON, by data manager name and then by object name.
 * Managed maps hold the parsed definitions, unmanaged maps the raw JSON of the same entries.
 */
class PluginContainer(
    val managedMaps: Map<String, Map<String, PluginDefWithParent?>>,
    val unmanagedMaps: Map<String, Map<String, JsonElement>>
)
