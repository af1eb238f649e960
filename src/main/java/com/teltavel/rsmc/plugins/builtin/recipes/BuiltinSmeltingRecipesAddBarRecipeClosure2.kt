/*
 * Given a skill map builder, adds one Smithing entry built from the captured crafting kit.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class BuiltinSmeltingRecipesAddBarRecipeClosure2(private val kit: CraftingItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // The kit's level fills the Int slot and its experience fills the Double slot, both read
        // on each call.
        builder.plusAssign(Skills.SMITHING, kit.level to kit.experience)
    }
}
