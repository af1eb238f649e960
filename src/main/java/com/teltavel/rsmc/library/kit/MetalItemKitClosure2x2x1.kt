/*
 * Supplies a MapBuilder callback that adds one Cooking entry, pairing the kit's level with a
 * Double of 0.0.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class MetalItemKitClosure2x2x1(private val kit: MetalItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Pair<Int, Double>>) {
        with(builder) {
            Skills.COOKING += kit.level to 0.0
        }
    }
}
