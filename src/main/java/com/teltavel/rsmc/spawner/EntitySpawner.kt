/*
 * Periodically spawns an entity from a generator at a fixed position in a dimension, letting
 * scripts veto each spawn, and converts itself back to an EntitySpawnerDef.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.json.common.toDef
import com.teltavel.rsmc.plugins.json.mob.EntitySpawnerDef
import net.minecraft.core.BlockPos
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class EntitySpawner(
    val dimension: ResourceLocation,
    val position: Vec3,
    val frequency: Long,
    val scripts: List<EntitySpawnerScript>,
    val generator: EntityGenerator
): PluginObject {
    fun spawn(world: Level) {
        // Proceeds only when m_46467_ is a multiple of frequency, e.g. 20 passes at 0, 20, 40. A
        // frequency of 0 throws ArithmeticException.
        if (world.m_46467_() % frequency != 0L) return

        val entity = generator.generate(world)
        if (entity == null) return

        if (!world.m_46749_(BlockPos(position))) return

        entity.m_146884_(position)
        // Any script may veto the spawn
        val success = scripts.all { it.onSpawn(entity, world) }
        if (success) world.m_7967_(entity)
    }

    override fun toDef(): EntitySpawnerDef {
        // The safe casts fill only the slot that matches the generator's type. An empty script
        // list becomes null.
        return EntitySpawnerDef(
            (generator as? ItemGenerator)?.toDef(),
            (generator as? MobGenerator)?.toDef(),
            frequency,
            dimension.toString(),
            position.toDef(),
            if (scripts.isNotEmpty()) scripts.map(EntitySpawnerScript::toDef) else null
        )
    }
}
