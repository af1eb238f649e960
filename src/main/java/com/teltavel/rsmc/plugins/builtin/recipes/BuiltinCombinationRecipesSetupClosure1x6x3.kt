/*
 * Adds a Crafting entry that combines a wood kit and a rune kit, summing their usage levels plus 9
 * and adding five times the rune's exp to the kit's experience.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class BuiltinCombinationRecipesSetupClosure1x6x3(private val kit: WoodItemKit, private val rune: RuneItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // Usage levels 10 and 2 give 21; experience 4.0 with rune exp 1.0 gives 9.0.
        with(builder) { Skills.CRAFTING += kit.usageLevel + 9 + rune.usageLevel to kit.experience + rune.exp * 5.0 }
    }
}
