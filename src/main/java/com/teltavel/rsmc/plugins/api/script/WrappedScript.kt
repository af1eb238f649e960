/*
 * Adapts an InvocableScript to BaseScript, taking the definition from the script and exposing no
 * properties.
 */
package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.plugins.api.json.ScriptDef

interface WrappedScript : BaseScript {
    val script: InvocableScript
    override val properties: Map<String, Any>
        get() = emptyMap()

    override fun toDef(): ScriptDef = script.definition
}
