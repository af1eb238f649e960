/*
 * Adds the vial of water to a Liquids registry with a Herblore entry of 0 to 50.0, the values 1
 * and 0.0, and the water liquid colour.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.herblore.data.Liquids

internal object ItemLibraryClosure8 : (Liquids, Map<String, Any>) -> Unit {
    override fun invoke(liquids: Liquids, args: Map<String, Any>) {
        liquids.addItem(
            ItemLibrary.vialOfWater.get(),
            SkillRequirements { Skills.HERBLORE += 0 to 50.0 },
            1,
            0.0,
            Colors.Liquid.water
        )
    }
}
