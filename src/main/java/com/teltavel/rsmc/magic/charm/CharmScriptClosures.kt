/*
 * Argument suppliers for charm scripts that build a new list of name-value pairs each time they
 * are invoked. The "player" pair holds context.entity, which can be any LivingEntity, and the
 * use-on supplier passes the whole UseOnContext along with the power.
 */
package com.teltavel.rsmc.magic.charm

import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

internal class CharmScriptWrappedUseClosure(private val context: CharmEventContext, private val world: Level) : () -> List<Pair<String, Any?>> {
    override fun invoke(): List<Pair<String, Any?>> =
        listOf("player" to context.entity, "stack" to context.source, "power" to context.power, "world" to world)
}

internal class CharmScriptWrappedUseOnClosure(private val context: UseOnContext, private val power: Double) : () -> List<Pair<String, Any?>> {
    override fun invoke(): List<Pair<String, Any?>> = listOf("context" to context, "power" to power)
}
