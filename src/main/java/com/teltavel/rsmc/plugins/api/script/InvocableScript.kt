/*
 * Loaded script whose named members can be checked, invoked and later cleaned up.
 */
package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.json.ScriptDef

interface InvocableScript {
  val definition: ScriptDef

  fun cleanup()

  fun contains(name: String): Boolean
  fun invokeIfPresent(name: String, args: () -> Any?): Any?
}
