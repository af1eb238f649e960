/*
 * Adds a Fletching entry from the metal kit held since construction: the kit's level, paired with
 * a tenth of its experience.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class BuiltinCombinationRecipesSetupClosure1x4x3(private val kit: MetalItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // The infix to binds after the division, so experience 50.0 gives 5.0.
        with(builder) { Skills.FLETCHING += kit.level to kit.experience / 10 }
    }
}
