/*
 * Holds the variables a spell book's failure-message script receives (caster and world) and a
 * comparator that orders spell books by their order value.
 */
package com.teltavel.rsmc.magic.spellbook

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

internal class SpellBookScriptWrappedGetFailureMessageClosure(private val caster: LivingEntity, private val world: Level) : () -> Any? {
    override fun invoke(): Any? = mapOf("caster" to caster, "world" to world)
}

internal class SpellBooksPostLoadInlinedSortedByClosure<T> : Comparator<T> {
    /**
     * Both arguments are cast to SpellBook, so sorting anything else with this comparator throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as SpellBook).order, (b as SpellBook).order)
}
