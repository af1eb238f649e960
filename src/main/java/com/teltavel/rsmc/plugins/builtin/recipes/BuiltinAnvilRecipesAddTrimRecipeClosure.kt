/*
 * Function object that, when invoked with a skill map builder, adds one crafting entry from the
 * constructor level.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class BuiltinAnvilRecipesAddTrimRecipeClosure(private val level: Int): (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // The pair is level first, then experience, which is fixed at 0.0 here.
        builder.plusAssign(Skills.CRAFTING, level to 0.0)
    }
}
