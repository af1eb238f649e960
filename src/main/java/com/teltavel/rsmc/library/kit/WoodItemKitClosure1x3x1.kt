/*
 * Adds a cooking entry to a skill map builder at the kit's level, with the paired experience fixed
 * at 0.0.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class WoodItemKitClosure1x3x1(private val woodItemKit: WoodItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) {
            Skills.COOKING += woodItemKit.level to 0.0
        }
    }
}
