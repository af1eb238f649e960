/*
 * Adds a fixed Fletching entry, 0 paired with 1.0, to the given builder; as an object it carries
 * no state.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

object BuiltinCombinationRecipesSetupClosure1x3 : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) { Skills.FLETCHING += 0 to 1.0 }
    }
}
