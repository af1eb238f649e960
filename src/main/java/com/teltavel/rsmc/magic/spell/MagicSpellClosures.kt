/*
 * Holds two small helpers for spells: a closure that builds the named variables a spell script
 * receives, and a comparator that orders spells by Magic level.
 */
package com.teltavel.rsmc.magic.spell

internal class SpellScriptWrappedCallClosure(private val context: SpellContext, private val args: Array<out Pair<String, Any>>) : () -> Any? {
    /**
     * The extra pairs come last, so an extra pair keyed "context", "caster" or "world" replaces
     * the default, because mapOf keeps the last value for a repeated key.
     */
    override fun invoke(): Any? = mapOf("context" to context, "caster" to context.caster, "world" to context.world, *args)
}

// Spells by book, then by Magic level
internal class MagicSpellsPostLoadInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as MagicSpell).level, (b as MagicSpell).level)
}
