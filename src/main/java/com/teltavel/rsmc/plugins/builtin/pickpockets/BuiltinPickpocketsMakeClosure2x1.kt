/*
 * Adds the Thieving requirement to a skill map builder as a level and experience pair.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class BuiltinPickpocketsMakeClosure2x1(
    private val level: Int,
    private val xp: Double
) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        // The builder's += comes into scope through with; level 40 and xp 65.0 map THIEVING to
        // (40, 65.0).
        with(builder) { Skills.THIEVING += level to xp }
    }
}
