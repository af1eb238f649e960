/*
 * Fills a skill MapBuilder with one entry, Crafting paired with 0 and 0.0, as a reusable function
 * object.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object BuiltinArtisanRecipesAddServerBlockRecipesRequirementsClosure : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(skills: MapBuilder<Skill, Pair<Int, Double>>) {
        // Making the builder the receiver lets its += operator act on the Skills key below.
        with(skills) {
            Skills.CRAFTING += 0 to 0.0
        }
    }
}
