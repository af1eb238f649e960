/*
 * Singleton function object that adds a fixed smithing entry to a skill map builder and holds no
 * state.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object BuiltinAnvilRecipesSetupClosure1x5: (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // The pair is level first, then experience: level 80 with 200.0 experience.
        builder.plusAssign(Skills.SMITHING, 80 to 200.0)
    }
}
