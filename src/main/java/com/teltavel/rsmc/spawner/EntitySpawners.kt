/*
 * Loads spawner definitions from "spawners" data, with ItemVariants declared as a dependency, then
 * indexes the loaded spawners by dimension for getSpawners. clearExtra empties that index.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.json.mob.EntitySpawnerDef
import net.minecraft.resources.ResourceLocation

object EntitySpawners: DataManager<EntitySpawner>(EntitySpawnerDef::class, listOf("spawners")) {

    override val dependencies: List<ItemVariants> = listOf(ItemVariants)

    private val spawnersByDimension = HashMap<ResourceLocation, List<EntitySpawner>>()

    override fun clearExtra() {
        spawnersByDimension.clear()
    }

    override fun postLoad() {
        // The map must be cleared first by clearExtra: putAll only replaces keys, so a dimension
        // that no longer has spawners would keep its list from an earlier load.
        spawnersByDimension.putAll(getAllItems().groupBy { it.dimension })
    }

    fun getSpawners(dimension: ResourceLocation): List<EntitySpawner> {
        // A dimension with no spawners gets an empty list, never null.
        return spawnersByDimension.getOrDefault(dimension, listOf())
    }

}
