/*
 * Builds the tool guide for the kit's slayer gem under the slayer gems category, using the
 * requirements it is given.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides

internal class GemItemKitClosure4x1x2(private val kit: GemItemKit) : (SkillRequirements) -> Guide? {
    override fun invoke(requirements: SkillRequirements): Guide = Guides.getToolGuide(kit.slayerGem, requirements, "guide.category.slayer.gems")
}
