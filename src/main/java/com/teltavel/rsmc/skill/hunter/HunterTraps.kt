/*
 * Loads hunter trap definitions registered under the "hunter" key and selects the ones that apply
 * to a trap type at a given block position.
 */
package com.teltavel.rsmc.skill.hunter

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.Skills
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level

object HunterTraps : DataManager<HunterTrap>(HunterTrap.Def::class, listOf("hunter")) {
    override val dependencies: List<DataManager<out PluginObject>> = listOf(ItemVariants, Skills, DropTables)

    /**
     * Keeps each loaded trap whose type equals trapTrap and whose biomes list has at least one
     * entry accepted by m_203565_ on the value read at pos; a trap with an empty biomes list never
     * matches.
     */
    fun getTrapsFor(trapTrap: HunterTrapType, world: Level, pos: BlockPos): List<HunterTrap> {
        val biome = world.m_204166_(pos)
        return filter { it.trapType == trapTrap && it.biomes.any { b -> biome.m_203565_(b) } }
    }
}
