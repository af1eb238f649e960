/*
 * A fishing catch: a tool used on a source block, in a biome group, yields a weighted drop, gated
 * by skill requirements. The nested Def is the serialised form. Def.process resolves each field
 * against an optional parent recipe and stores the result in FishingRecipes, and toDef turns a
 * recipe back into a Def. A guide entry is built once from the icon, then added or removed as the
 * plugin system calls onAdded and onRemoved.
 */
package com.teltavel.rsmc.recipe.fishing

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.toDef
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.getBlock
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.util.Weighted
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block

class FishingRecipe(
    val tool: Item,
    val source: Block,
    val biomeGroup: FishingBiomeGroup,
    val icon: ItemStack,
    val requirements: SkillRequirements,
    val output: Weighted<Drop>
) : PluginObject {
    /**
     * guide stays null when m_41619_ returns true for the icon, and that null is what addGuide and
     * removeGuide then receive.
     */
    private val guide = icon.takeIf { !it.m_41619_() }?.let {
        Guide(
            it.m_41786_(),
            ItemStackGuideIcon(it),
            Tooltip(
                buildList {
                    add(TooltipTextComponent(biomeGroup.description))
                    add(TooltipTextComponent(TranslatableComponent(source.m_7705_())))
                    add(TooltipItemStacks.single(listOf(tool.getStack())))
                }
            ),
            requirements,
            CATEGORY,
            TranslatableComponent(NOTIFICATION, it.m_41786_())
        )
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    override fun toDef(): Def = Def(
        tool.registryName!!.toString(),
        source.registryName!!.toString(),
        biomeGroup.name,
        icon.toItemStackDef(),
        requirements.toMapSkillDef(),
        output.toDef()
    )

    class Def(
        val tool: String?,
        val source: String?,
        val biomeGroup: String?,
        val icon: ItemStackDef?,
        val skills: Map<String, MapSkillDef>?,
        val output: Drop.Def?
    ) : PluginDef<FishingRecipe> {
        override fun process(name: String, parent: FishingRecipe?, manager: PluginManager) {
            // Tool, source and biome group fall back to the parent; if both are missing, or a
            // group name is unknown and there is no parent, return exits before anything is
            // stored. Icon, skills and output instead fall back to fixed defaults:
            // ItemStack.f_41583_, empty SkillRequirements, and a Weighted of EMPTY_DROP with 1f
            // and 1f.
            FishingRecipes[name] = FishingRecipe(
                tool?.getItem() ?: parent?.tool ?: return,
                source?.getBlock() ?: parent?.source ?: return,
                biomeGroup?.let { FishingBiomeGroup[it] } ?: parent?.biomeGroup ?: return,
                icon?.itemStack ?: parent?.icon ?: ItemStack.f_41583_,
                skills?.resolve() ?: parent?.requirements ?: SkillRequirements(),
                output?.getWeighted(manager) ?: parent?.output ?: Weighted(EMPTY_DROP, 1f, 1f)
            )
        }
    }

    companion object {
        private const val CATEGORY = "guide.fishing.catches.category"
        private const val NOTIFICATION = "guide.fishing.catches.notification"
    }
}
