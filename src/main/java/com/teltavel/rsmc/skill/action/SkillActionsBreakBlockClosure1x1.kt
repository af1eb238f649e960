/*
 * A function object that builds a guide for breaking the block from the requirements it gets.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides
import net.minecraft.world.level.block.Block

/**
 * Guide to breaking [block], shown with the block's item.
 */
internal class SkillActionsBreakBlockClosure1x1(private val block: Block, private val category: String) : (SkillRequirements) -> Guide? {
    override fun invoke(requirements: SkillRequirements): Guide {
        val stack = block.getStack()
        // The block's item stack gives both the guide's title (its hover name) and its icon, with
        // the break description and notification keys and the fixed category.
        return Guides.getGuide(stack.hoverName, stack, "guide.break.description", requirements, category, "guide.break.notification")
    }
}
