/*
 * Lets a script approve or reject a spawned entity. Wrapped passes the entity and world to the
 * script's "onSpawn" function and allows the spawn whenever getPolyBoolean gives null.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level

interface EntitySpawnerScript: BaseScript {

    /**
     * The default returns true, so an implementation that doesn't override this allows every
     * spawn.
     */
    fun onSpawn(entity: Entity, world: Level): Boolean = true

    class Wrapped(private val script: InvocableScript) : EntitySpawnerScript {

        override fun onSpawn(entity: Entity, world: Level): Boolean {
            return script.invokeIfPresent("onSpawn", EntitySpawnerScriptWrappedOnSpawnClosure(entity, world)).getPolyBoolean() ?: true
        }

    }

}
