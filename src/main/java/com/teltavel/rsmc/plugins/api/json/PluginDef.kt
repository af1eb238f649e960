/*
 * Plugin definition contract whose defaults do nothing: process drops the parent and forwards, and
 * get returns null.
 */
package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject

interface PluginDef<T : PluginObject> {
  fun get(manager: PluginManager): T? = null
  fun process(name: String, parent: T?, manager: PluginManager) = process(name, manager)
  fun process(name: String, manager: PluginManager) = Unit
}
