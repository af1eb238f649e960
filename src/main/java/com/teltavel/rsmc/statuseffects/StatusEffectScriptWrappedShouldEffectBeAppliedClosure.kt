/*
 * Supplies the target and its world, as a map, to a status effect script's shouldEffectBeApplied
 * check.
 */
package com.teltavel.rsmc.statuseffects

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

internal class StatusEffectScriptWrappedShouldEffectBeAppliedClosure(
    private val target: LivingEntity,
    private val world: Level
) : () -> Any? {
    override fun invoke(): Any? = mapOf("target" to target, "world" to world)
}
