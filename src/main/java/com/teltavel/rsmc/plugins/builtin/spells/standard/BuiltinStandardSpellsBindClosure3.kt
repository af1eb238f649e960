/*
 * Stateless singleton function that adds one entry to a skill builder: Skills.MAGIC paired with
 * (79, 89.0).
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object BuiltinStandardSpellsBindClosure3 : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) { Skills.MAGIC += 79 to 89.0 }
    }
}
