package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.PluginObject

/**
 * A definition and the name of the object (in the same data manager) it takes missing values from.
 */
class PluginDefWithParent(val parent: String?, val def: PluginDef<PluginObject>)
