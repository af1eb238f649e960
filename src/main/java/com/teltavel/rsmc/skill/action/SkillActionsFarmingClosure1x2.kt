/*
 * A function object that turns requirements into a guide for planting the seed, using the seed's
 * item stack and the farming category.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides
import net.minecraft.world.item.Item

/**
 * Guide to planting [seed] (lang keys under "guide.farming").
 */
internal class SkillActionsFarmingClosure1x2(private val plantData: PlantData, private val seed: Item) : (SkillRequirements) -> Guide? {
    /**
     * Only the stack, the requirements and the category name go in; the title and the lang keys
     * are left to getGuideFromRequirements.
     */
    override fun invoke(requirements: SkillRequirements): Guide =
        Guides.getGuideFromRequirements(seed.getStack(), requirements, "farming")
}
