/*
 * Adds the owner's usage level under Attack to a skill map, the same Attack entry the other
 * closures add in their skills blocks.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal class MetalItemKitRegisterEquipmentClosure1x2x6x1(private val owner: MetalItemKit) : (MapBuilder<Skill, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<Skill, Int>) {
        builder.plusAssign(Skills.ATTACK, owner.usageLevel)
    }
}
