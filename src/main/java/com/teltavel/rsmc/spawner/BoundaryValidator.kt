package com.teltavel.rsmc.spawner

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB

/**
 * Allows a spawn while fewer than [limit] living entities of the type are within [boundary].
 */
class BoundaryValidator(val limit: Int, val boundary: AABB) {
    fun isValid(world: Level, type: EntityType<*>): Boolean =
        world.getEntitiesOfClass(LivingEntity::class.java, boundary) { it.type == type && it.isAlive }.size < limit
}
