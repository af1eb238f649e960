/*
 * Adds a Mining requirement to a skill map builder, pairing the ore kit's level with its
 * experience.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class OreItemKitClosure1x1(private val oreItemKit: OreItemKit): (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(map: MapBuilder<Skill, Pair<Int, Double>>) {
        with(map) {
            Skills.MINING += oreItemKit.level to oreItemKit.experience
        }
    }
}
