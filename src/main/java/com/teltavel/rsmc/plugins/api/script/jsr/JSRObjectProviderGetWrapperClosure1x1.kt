/*
 * Wraps an InvocableScript by passing it as the only argument to the captured constructor; the
 * result must be a BaseScript or the cast throws.
 */
package com.teltavel.rsmc.plugins.api.script.jsr

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import java.lang.reflect.Constructor

internal class JSRObjectProviderGetWrapperClosure1x1(private val ctor: Constructor<*>) : (InvocableScript) -> BaseScript {
    override fun invoke(script: InvocableScript): BaseScript = ctor.newInstance(script) as BaseScript
}
