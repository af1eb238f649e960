/*
 * Supplies the script arguments for a prayer's failure message: the entity under the name entity
 * and the level under level.
 */
package com.teltavel.rsmc.skill.prayer

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

internal class PrayerScriptWrappedGetFailureMessageClosure(
    private val entity: LivingEntity,
    private val level: Level
) : () -> List<Pair<String, Any?>> {
    override fun invoke(): List<Pair<String, Any?>> = listOf("entity" to entity, "level" to level)
}
