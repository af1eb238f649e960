/*
 * Adds a farming requirement at the tool set's usage level with zero experience to a skill map
 * builder.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class ToolSetClosure1x5(private val toolSet: ToolSet): (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(tool: MapBuilder<Skill, Pair<Int, Double>>) {
        with(tool) {
            Skills.FARMING += toolSet.usageLevel to 0.0
        }
    }
}
