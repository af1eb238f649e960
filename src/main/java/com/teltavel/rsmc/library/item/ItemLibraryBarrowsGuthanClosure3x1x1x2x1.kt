package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

/**
 * Adds a single entry to a skill map builder: 70 under Skills.DEFENCE, and no other skill.
 */
object ItemLibraryBarrowsGuthanClosure3x1x1x2x1 : (MapBuilder<Skill, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Int>) {
        with(builder) {
            Skills.DEFENCE += 70
        }
    }
}
