/*
 * Routes script sources, resolution and module loading across an ordered list of providers.
 */
package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.PluginEntry
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import kotlin.reflect.KClass

class ScriptManager(private val providers: List<ObjectProvider>) {
  /**
   * Providers with a null type are left out of this list.
   */
  val scriptTypes = providers.mapNotNull { it.type }

  fun addSource(source: PluginEntry) {
    // any stops at the first provider that accepts, so later providers never see that source.
    providers.any { it.accept(source) }
  }

  fun clear() {
    providers.forEach { it.clear() }
  }

  fun <T : BaseScript> resolve(script: ScriptDef, target: KClass<out T>) = script.getScript(providers, target)

  fun loadModule(path: String, properties: Map<String, Any?>): Any? {
    // Providers are asked in list order, and the first non-null module is returned; null means
    // none had it.
    return providers.firstNotNullOfOrNull { it.getModule(path, properties) }
  }
}
