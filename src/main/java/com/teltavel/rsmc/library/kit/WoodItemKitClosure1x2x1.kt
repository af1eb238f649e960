/*
 * Adds a firemaking entry to a skill map builder, pairing the kit's level with its experience
 * scaled by 1.25, so experience 40 becomes 50.0.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class WoodItemKitClosure1x2x1(private val woodItemKit: WoodItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) {
            Skills.FIREMAKING += woodItemKit.level to (woodItemKit.experience * 1.25)
        }
    }
}
