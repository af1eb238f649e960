/*
 * Wraps a Nashorn script object so that its named members can be checked for and called through
 * the shared Invocable engine. A failed call prints its stack trace and returns null.
 */
package com.teltavel.rsmc.plugins.api.script.jsr

import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import javax.script.Invocable
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

class JSRInvocableScript(
    private val invocable: Invocable,
    private val scriptObject: ScriptObjectMirror,
    override val definition: ScriptDef
) : InvocableScript {
    override fun cleanup() {
    }

    override fun contains(name: String): Boolean {
        return scriptObject.containsKey(name)
    }

    override fun invokeIfPresent(name: String, args: () -> Any?): Any? {
        if(scriptObject.containsKey(name)) {
            return try {
                // The args lambda runs only when the member exists. Its result is passed as a
                // single argument.
                invocable.invokeMethod(scriptObject, name, args())
            } catch(e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }
}
