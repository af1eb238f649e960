/*
 * Function built per RuneItemKit that adds a Skills.MAGIC entry derived from that rune's level.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class BuiltinStandardSpellsEnchantClosure1x1(private val rune: RuneItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // The infix `to` binds looser than `+`, so level 7 gives the pair (7, 17.0).
        with(builder) { Skills.MAGIC += rune.level to rune.level + 10.0 }
    }
}
