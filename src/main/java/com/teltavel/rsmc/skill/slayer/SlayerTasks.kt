/*
 * Manages slayer task data, defined by SlayerTask.Def, through a single DataManager object.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.Skills

object SlayerTasks : DataManager<SlayerTask>(SlayerTask.Def::class) {

    /**
     * Names the three other data managers this one declares it depends on.
     */
    override val dependencies: List<DataManager<out PluginObject>> = listOf(
        ItemVariants,
        MobVariants,
        Skills
    )
}
