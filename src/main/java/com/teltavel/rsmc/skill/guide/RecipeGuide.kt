package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

/**
 * A guide to a recipe: its description, then its inputs laid out in a grid of [size]
 * (each slot showing its accepted items in turn).
 */
class RecipeGuide(
    val inputs: List<List<ItemStack>>,
    val size: Size,
    description: List<Component>,
    icon: TitledIcon,
    requirements: SkillRequirements,
    category: String = SkillGuide.GENERAL,
    notification: Component? = null
) : Guide(
    icon.title,
    icon,
    Tooltip(description.map { TooltipTextComponent(it) } + TooltipItemStacks(inputs, size.columns)),
    requirements,
    category,
    notification
) {
    companion object {
        /** A recipe whose every input is one item. */
        fun single(
            inputs: List<ItemStack>,
            size: Size,
            description: List<Component>,
            icon: TitledIcon,
            requirements: SkillRequirements,
            category: String = SkillGuide.GENERAL,
            notification: Component? = null
        ) = RecipeGuide(inputs.map { listOf(it) }, size, description, icon, requirements, category, notification)
    }
}
