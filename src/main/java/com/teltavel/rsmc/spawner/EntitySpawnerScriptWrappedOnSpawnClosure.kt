/*
 * Supplies the spawned entity and its world, as a map, to an entity spawner script's spawn hook.
 */
package com.teltavel.rsmc.spawner

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level

internal class EntitySpawnerScriptWrappedOnSpawnClosure(private val entity: Entity, private val world: Level) : () -> Any? {
    override fun invoke(): Any? = mapOf("entity" to entity, "world" to world)
}
