package com.teltavel.rsmc.plugins.api.json

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import kotlin.reflect.KClass

/**
 * A script by name (a plugin script or "builtin/<type>/<Name>") and the properties it is made with.
 */
data class ScriptDef(val name: String, val properties: Map<String, Any?>? = null) {
    fun <T : BaseScript> getScript(providers: List<ObjectProvider>, target: KClass<out T>): T? =
        providers.firstNotNullOfOrNull { it.get(this, target) }
}
