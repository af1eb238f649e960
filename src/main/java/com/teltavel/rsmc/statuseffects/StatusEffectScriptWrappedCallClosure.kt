/*
 * Supplies the effect context, keyed context, to a status effect script call.
 */
package com.teltavel.rsmc.statuseffects

internal class StatusEffectScriptWrappedCallClosure(private val context: StatusEffectContext) : () -> Any? {
    override fun invoke(): Any? = mapOf("context" to context)
}
