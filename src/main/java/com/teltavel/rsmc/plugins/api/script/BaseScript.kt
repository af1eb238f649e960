/*
 * Script base whose toDef builds a ScriptDef path from its script type and class name.
 */
package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.scripts.getScriptType
import kotlin.reflect.full.primaryConstructor

interface BaseScript {
  val properties: Map<String, Any?>
    get() = emptyMap()

  fun toDef(): ScriptDef {
    val properties = properties
    // The check passes only when the property count equals the primary constructor's parameter
    // count; a class without a primary constructor always fails it.
    val ok = this::class.primaryConstructor?.parameters?.let { properties.size == it.size } ?: false

    if (!ok)
      LOGGER.error("not all properties are mapped for ${this::class.simpleName}")

    return ScriptDef(
      "builtin/${this::class.getScriptType()}/${this::class.simpleName}",
      properties.takeIf { it.isNotEmpty() })
  }
}
