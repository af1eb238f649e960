/*
 * Function objects that each package a drop context, plus the rolled items for the use hook, into
 * a name-to-value map; a fresh map is built on every call.
 */
package com.teltavel.rsmc.droptable

import net.minecraft.world.item.ItemStack

internal class DropScriptWrappedIsValidClosure(private val context: DropTableContext) : () -> Any? {
    override fun invoke(): Any? = mapOf("context" to context)
}

/**
 * The only one carrying two entries, under "context" and "items".
 */
internal class DropScriptWrappedOnUseClosure(private val context: DropTableContext, private val items: List<ItemStack>) : () -> Any? {
    override fun invoke(): Any? = mapOf("context" to context, "items" to items)
}

internal class DropGeneratorScriptWrappedGenerateDropsClosure(private val context: DropTableContext) : () -> Any? {
    override fun invoke(): Any? = mapOf("context" to context)
}

internal class DropProviderScriptWrappedGetDropsClosure(private val context: DropTableContext) : () -> Any? {
    override fun invoke(): Any? = mapOf("context" to context)
}
