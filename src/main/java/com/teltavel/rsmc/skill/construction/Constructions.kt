/*
 * Keeps the construction settings for each item, loaded from "construction" plugin data through
 * ConstructionData.Def, after Skills. addConstruction registers an entry directly from code.
 */
package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.plugins.api.data.ItemDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

import net.minecraft.world.level.block.Block

object Constructions : ItemDataManager<ConstructionData>(ConstructionData.Def::class, listOf("construction")) {
    override val dependencies: List<Skills> = listOf(Skills)

    fun addConstruction(target: Block, level: Int, xp: Double, category: String, nailPower: Int, prefab: Boolean,
                              craftTime: Int = 10) {
        val block = target.asItem()
        // The requirement is a single construction level with its XP, and category is given a
        // "guide.construction.category." prefix.
        this@Constructions[block] =
            ConstructionData(SkillRequirements {
                plusAssign(Skills.CONSTRUCTION, level to xp)
            }, nailPower, prefab, craftTime, "guide.construction.category.$category", block)
    }
}
