/*
 * Registry of fishing recipes, loaded after ItemVariants and Skills, that answers which recipes
 * apply at a given position.
 */
package com.teltavel.rsmc.recipe.fishing

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.Skills
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

object FishingRecipes : DataManager<FishingRecipe>(FishingRecipe.Def::class, listOf("fishing")) {
    override val dependencies: List<DataManager<out PluginObject>> = listOf(
        ItemVariants,
        Skills
    )

    /**
     * Takes the tool from stack, and the source block and biome from world at pos. It keeps every
     * recipe whose tool and source equal these and whose group accepts the biome, and may return
     * an empty list.
     */
    fun getCatchesFor(world: Level, pos: BlockPos, stack: ItemStack): List<FishingRecipe> {
        val tool = stack.m_41720_()
        val source = world.m_8055_(pos).m_60734_()
        val biome = world.m_204166_(pos)

        return filter {
            it.tool == tool &&
                    it.source == source &&
                    it.biomeGroup.check(biome)
        }
    }
}
