/*
 * Adds a Defence requirement equal to the kit's usage level to a skill map builder when invoked.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

class MetalFullSkills(
    private val kit: MetalItemKit,
): (MapBuilder<Skill, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Int>) {
        builder.plusAssign(Skills.DEFENCE, kit.usageLevel)
    }
}
