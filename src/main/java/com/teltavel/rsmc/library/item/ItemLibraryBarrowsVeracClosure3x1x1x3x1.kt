/*
 * A function object that, given a Skill-to-Int map builder, passes one entry: Defence with 70.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object ItemLibraryBarrowsVeracClosure3x1x1x3x1 : (MapBuilder<Skill, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Int>) {
        builder.plusAssign(Skills.DEFENCE, 70)
    }
}
