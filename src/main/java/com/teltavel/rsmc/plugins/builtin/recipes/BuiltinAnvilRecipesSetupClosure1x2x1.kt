/*
 * Function object that adds one smithing entry to a skill map builder from the level and
 * experience given at construction.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class BuiltinAnvilRecipesSetupClosure1x2x1(private val s: Int, private val xp: Double): (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // For example, s = 30 and xp = 25.0 give the pair (30, 25.0) under smithing.
        builder.plusAssign(Skills.SMITHING, s to xp)
    }
}
