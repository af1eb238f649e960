/*
 * Stateless singleton function that adds one entry to a skill builder: Skills.MAGIC paired with
 * (43, 53.0).
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object BuiltinStandardSpellsAlchemyClosure3 : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // with(builder) makes the builder the receiver, so this += is resolved against the
        // builder.
        with(builder) { Skills.MAGIC += 43 to 53.0 }
    }
}
