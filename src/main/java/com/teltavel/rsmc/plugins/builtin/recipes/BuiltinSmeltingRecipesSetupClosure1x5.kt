/*
 * A stateless singleton that adds one Herblore entry with level zero and zero experience to any
 * builder passed in.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object BuiltinSmeltingRecipesSetupClosure1x5 : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        builder.plusAssign(Skills.HERBLORE, 0 to 0.0)
    }
}
