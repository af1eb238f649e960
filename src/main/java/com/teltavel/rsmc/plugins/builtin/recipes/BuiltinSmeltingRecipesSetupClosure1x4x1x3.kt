/*
 * Adds one Crafting entry to the builder, raising the base level by four and the base experience
 * by fifteen percent.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class BuiltinSmeltingRecipesSetupClosure1x4x1x3(private val baseLevel: Int, private val baseExp: Double) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // Arithmetic binds tighter than infix to, so baseLevel 10 and baseExp 20.0 give 14 to
        // about 23.0.
        builder.plusAssign(Skills.CRAFTING, baseLevel + 4 to (baseExp * 1.15))
    }
}
