/*
 * Stateless singleton function that adds one entry to a skill builder: Skills.MAGIC paired with
 * (20, 30.0).
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object BuiltinStandardSpellsBindClosure : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) { Skills.MAGIC += 20 to 30.0 }
    }
}
