/*
 * A function object that hands the tool item, the requirements it is called with and its fixed
 * category to Guides.getToolGuide.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides
import net.minecraft.world.item.Item

internal class SkillActionsToolClosure1x1(private val tool: Item, private val category: String) : (SkillRequirements) -> Guide? {
    override fun invoke(requirements: SkillRequirements): Guide = Guides.getToolGuide(tool, requirements, category)
}
