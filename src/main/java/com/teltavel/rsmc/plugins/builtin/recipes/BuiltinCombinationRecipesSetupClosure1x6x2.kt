/*
 * Adds a Fletching entry computed from a level and an experience value fixed when the instance is
 * built.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class BuiltinCombinationRecipesSetupClosure1x6x2(private val level: Int, private val experience: Double) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // Arithmetic binds tighter than to: level 5 and experience 2.0 give 15 to 6.0.
        with(builder) { Skills.FLETCHING += level + 10 to experience * 3.0 }
    }
}
