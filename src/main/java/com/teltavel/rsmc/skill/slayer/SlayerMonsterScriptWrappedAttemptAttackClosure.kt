/*
 * Supplies a slayer monster script's attack attempt with a map of attacker, victim and world.
 */
package com.teltavel.rsmc.skill.slayer

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

internal class SlayerMonsterScriptWrappedAttemptAttackClosure(
    private val attacker: LivingEntity,
    private val victim: LivingEntity,
    private val world: Level
) : () -> Any? {
    override fun invoke(): Any? = mapOf("attacker" to attacker, "victim" to victim, "world" to world)
}
