/*
 * Provider that can claim plugin entries, load modules by path and build typed scripts from a
 * ScriptDef. Clearing does nothing by default.
 */
package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.PluginEntry
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import kotlin.reflect.KClass

interface ObjectProvider {
  val type: String?
  fun clear() = Unit

  /**
   * Matches source if applicable
   */
  fun accept(source: PluginEntry): Boolean

  fun getModule(path: String, properties: Map<String, Any?>): Any?
  fun <T : BaseScript> get(def: ScriptDef, target: KClass<out T>): T?
}
