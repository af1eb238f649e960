package com.teltavel.rsmc.spawner

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level

/**
 * Makes the entity an [EntitySpawner] puts into the level, or null when nothing is to be spawned.
 */
interface EntityGenerator {
    fun generate(world: Level): Entity?

    fun toDef(): Any?
}
