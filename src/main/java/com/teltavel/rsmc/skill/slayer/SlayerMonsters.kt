/*
 * Keeps the SlayerMonster entries, keyed by entity type and built from SlayerMonster.Def. The key
 * selector turns an entity type into its registry name string.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.KeyedDataManager
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType

object SlayerMonsters : KeyedDataManager<EntityType<*>, SlayerMonster>(SlayerMonster.Def::class, keySelector = {
    it.registryName.toString()
}) {
    override val dependencies: List<ItemVariants> = listOf(ItemVariants)

    // Returns a fixed list, ItemVariants and Skills, whatever list is passed in.
    override fun getDependencies(list: List<DataManager<*>>): List<DataManager<out PluginObject>> {
        return listOf(ItemVariants, Skills)
    }
}
