/*
 * Turns a JSON spawner definition into an EntitySpawner by choosing an item or mob generator,
 * parsing dimension into a ResourceLocation and resolving scripts through the plugin manager.
 */
package com.teltavel.rsmc.plugins.json.mob

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import com.teltavel.rsmc.spawner.EntityGenerator
import com.teltavel.rsmc.spawner.EntitySpawner
import com.teltavel.rsmc.spawner.EntitySpawnerScript
import com.teltavel.rsmc.spawner.ItemGenerator
import com.teltavel.rsmc.spawner.MobGenerator
import net.minecraft.resources.ResourceLocation

/**
 * A spawner in plugin JSON: an item or a mob, spawned every [frequency] ticks at [position] in [dimension].
 */
class EntitySpawnerDef(
    val item: ItemStackDef?,
    val mob: MobGenerator.Def?,
    val frequency: Long,
    val dimension: String,
    val position: Vec3Def,
    val scripts: List<ScriptDef>?
) : PluginDef<EntitySpawner> {
    override fun get(manager: PluginManager): EntitySpawner? {
        // The item is used unless its stack is absent or m_41619_ holds for it. Only then is the
        // mob tried, and with neither, get returns null and no spawner is made.
        val generator: EntityGenerator = item?.itemStack?.takeUnless { it.m_41619_() }?.let { ItemGenerator(it) }
            ?: mob?.get() ?: return null
        // Absent scripts become an empty list; frequency and position pass through unchanged.
        return EntitySpawner(
            ResourceLocation(dimension),
            position.get(),
            frequency,
            scripts?.let { manager.resolve<EntitySpawnerScript>(it) } ?: listOf(),
            generator
        )
    }
}
