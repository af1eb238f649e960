/*
 * Adds a single Mining entry to a skill map builder, pairing the integer 45 with the double 70.0.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

import kotlin.Pair

internal object ItemLibraryClosure6x3 : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) {
            Skills.MINING += 45 to 70.0
        }
    }
}
