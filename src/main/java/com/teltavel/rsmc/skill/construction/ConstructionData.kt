/*
 * Describes how one item is built with the construction skill: its skill requirements, nail power,
 * prefab flag, craft time, category and a guide entry. The guide is built once from the item's
 * stack and is registered in onAdded and unregistered in onRemoved. Def turns a plugin definition
 * into an instance and stores it in Constructions under the item. toDef turns an instance back
 * into a Def.
 */
package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.item.ItemNail
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraftforge.registries.ForgeRegistries

import kotlin.math.ceil

class ConstructionData(
    val requirements: SkillRequirements,
    val nailPower: Int,
    val prefab: Boolean,
    val craftTime: Int,
    val category: String,
    block: Item
) : PluginObject {

    companion object {
        private const val DESCRIPTION = "guide.construction.description"
        private const val NAIL_POWER = "guide.construction.nail_value"
        private const val NOTIFICATION = "guide.construction.notification"
    }

    /**
     * The stack's hover name is used for the guide title, the description line and the
     * notification, and the tooltip's second line shows the nail power.
     */
    private val guide = getStack(block).let {
        Guide(
            it.hoverName,
            ItemStackGuideIcon(it),
            Tooltip.mapped(listOf(
                TranslatableComponent(DESCRIPTION, it.hoverName),
                TranslatableComponent(NAIL_POWER, nailPower)).toList()),
            requirements,
            category,
            TranslatableComponent(NOTIFICATION, it.hoverName)
        )
    }

    override fun onAdded() = addGuide(guide)

    override fun onRemoved() = removeGuide(guide)

    /**
     * Number of the given nails needed to reach this construction's nail power,
     * or null if the item is not a nail.
     */
    fun getNailCount(item: Item): Int? {
        // A zero nail power returns 0 before the type check, so any item, including one that is
        // not a nail, gets 0 here rather than null.
        if(nailPower == 0) return 0
        return if(item is ItemNail) {
            // The count is rounded up so the total always reaches nailPower: with nailPower 25 and
            // a nail of power 10, 25 / 10 = 2.5 gives 3.
            ceil(nailPower.toDouble() / item.power).toInt()
        } else null
    }

    override fun toDef(): PluginDef<*> {
        // Every field is written out, so processing the result does not depend on a parent.
        return Def(requirements.toMapSkillDef(), category, nailPower, prefab, craftTime)
    }

    class Def(
        val skills: Map<String, MapSkillDef>?,
        val category: String?,
        val nailPower: Int?,
        val prefab: Boolean?,
        val craftTime: Int?
    ) : PluginDef<ConstructionData> {
        override fun process(name: String, parent: ConstructionData?, manager: PluginManager) {
            // If the name is not a registered item, the definition is ignored.
            val block = ForgeRegistries.ITEMS.getOrNull(ResourceLocation(name)) ?: return
            // Each setting takes the definition's value, then the parent's, then a default: with
            // no craftTime and no parent, the craft time is 10.
            Constructions[block] = ConstructionData(
                skills?.resolve() ?: parent?.requirements ?: SkillRequirements(),
                nailPower ?: parent?.nailPower ?: 0,
                prefab ?: parent?.prefab ?: false,
                craftTime ?: parent?.craftTime ?: 10,
                category ?: parent?.category ?: "guide.construction.category.misc",
                block
            )
        }
    }
}
