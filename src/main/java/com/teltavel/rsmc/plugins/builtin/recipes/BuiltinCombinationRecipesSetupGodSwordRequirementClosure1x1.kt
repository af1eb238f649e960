/*
 * Adds a fixed Crafting entry of 0 paired with 0.0 to the given builder, as one stateless object
 * usable wherever a builder function is expected.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

object BuiltinCombinationRecipesSetupGodSwordRequirementClosure1x1 : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) { Skills.CRAFTING += 0 to 0.0 }
    }
}
