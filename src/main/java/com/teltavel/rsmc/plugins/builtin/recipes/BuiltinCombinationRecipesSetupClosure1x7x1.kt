/*
 * Adds a Crafting entry from the leather kit held since construction: its level, paired with four
 * fifths of its experience.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class BuiltinCombinationRecipesSetupClosure1x7x1(private val kit: LeatherItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // For example, experience 10.0 becomes 8.0.
        with(builder) { Skills.CRAFTING += kit.level to kit.experience * 0.8 }
    }
}
