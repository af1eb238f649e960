/*
 * A stateless singleton that implements the function type directly, so it can be passed wherever a
 * setup callback for a skill-to-pair map builder is expected.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

// Adds a Crafting entry valued (0, 0.0)
internal object BuiltinArtisanRecipesSetupClosure1x2 : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    /**
     * It writes only into the builder it is given and keeps no state between calls.
     */
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        builder.plusAssign(Skills.CRAFTING, 0 to 0.0)
    }
}
