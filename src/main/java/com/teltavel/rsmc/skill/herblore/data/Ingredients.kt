/*
 * Holds PotionIngredient data for each item, filled from PotionIngredient.Def entries or directly
 * through add.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.plugins.api.data.ItemDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item

object Ingredients : ItemDataManager<PotionIngredient>(PotionIngredient.Def::class) {

    /**
     * A getter, so each call builds a new SkillRequirements that pairs Skills.HERBLORE with (0,
     * 50.0).
     */
    private val defaultRequirements: SkillRequirements
        get() = SkillRequirements {
            this += Skills.HERBLORE to (0 to 50.0)
        }

    override val dependencies = listOf(Skills)

    /**
     * A null effect stores nothing, and an ingredient already stored for the item is left as it
     * is.
     */
    fun add(item: Item, color: Int, effect: String?) {
        effect?.let {
            this[item] = PotionIngredient(item, color, defaultRequirements, it)
        }
    }
}
