/*
 * Given a skill map builder, adds one Smithing entry built from the captured metal kit.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class BuiltinSmeltingRecipesSetupClosure1x2x1(private val kit: MetalItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // Level and experience are read from the kit each time invoke runs, not when the closure
        // is built.
        builder.plusAssign(Skills.SMITHING, kit.level to kit.experience)
    }
}
