/*
 * Registers guides on a Guides instance under string keys: a crafting recipe for the artisan
 * table, a hunter entry for the deadfall trap, and a construction entry that is added only when
 * Skills.CONSTRUCTION is non-null. Each guide carries a SkillRequirements built with a 0 to 0.0
 * entry for its own skill.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.skill.guide.icon.SkillBaseIcon
import com.teltavel.rsmc.skill.guide.plugin.Guides

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.level.block.Blocks

import org.jline.terminal.Size

internal object ItemLibraryClosure7 : (Guides, Map<String, Any>) -> Unit {
    override fun invoke(guides: Guides, args: Map<String, Any>) {
        // Each planks slot in the grid is this whole list, holding one stack per VanillaWood
        // entry.
        val planks = ItemLibrary.VanillaWood.map { it.planks.getStack() }
        // 3x3 pattern: planks surrounding a crafting table
        guides.set(
            "artisanTableCrafting", RecipeGuide(
                listOf(
                    planks, planks, planks,
                    planks, listOf(Blocks.f_50091_.getStack()), planks,
                    planks, planks, planks
                ), Size(3, 3),
                listOf(TranslatableComponent("guide.crafting.artisan")),
                TitledIcon(ItemLibrary.artisanTable.get().getStack()),
                SkillRequirements { Skills.CRAFTING += 0 to 0.0 },
            )
        )

        // The stack is built once and used for both the guide's title, through m_41786_, and its
        // icon.
        val deadfallTrap = ItemLibrary.deadfallTrap.get().getStack()
        guides.set(
            "deadfallTrapping", Guide(
                deadfallTrap.m_41786_(),
                ItemStackGuideIcon(deadfallTrap),
                Tooltip.one(TranslatableComponent("guide.hunter.traps.deadfall")),
                SkillRequirements { Skills.HUNTER += 0 to 0.0 },
                "guide.hunter.traps.category"
            )
        )

        // The non-null skill reaches SkillBaseIcon as the construction guide's icon.
        Skills.CONSTRUCTION?.let {
            guides.set(
                "construction", Guide(
                    TranslatableComponent("guide.construction.building.title"),
                    SkillBaseIcon(it),
                    Tooltip.one(TranslatableComponent("guide.construction.building.description")),
                    SkillRequirements { Skills.CONSTRUCTION += 0 to 0.0 }
                )
            )
        }
    }
}
