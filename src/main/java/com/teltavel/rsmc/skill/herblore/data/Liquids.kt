/*
 * Holds liquid PotionMixin data for each item.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.plugins.api.data.ItemDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item

object Liquids : ItemDataManager<PotionMixin>(PotionMixin.LiquidDef::class) {

    override val dependencies = listOf(Skills)

    /**
     * Stores directly with category "liquid". No definition or parent fallback is involved, so
     * every value must be supplied.
     */
    fun addItem(
        item: Item,
        requirements: SkillRequirements,
        staticPotency: Int,
        dynamic: Double,
        color: Int
    ) {
        this[item] = PotionMixin(item, requirements, staticPotency, dynamic, color, "liquid")
    }
}
