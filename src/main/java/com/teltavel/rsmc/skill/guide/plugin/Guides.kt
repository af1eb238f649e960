/*
 * Data-managed registry of skill guides, declared as depending on item values, skill actions,
 * skills and equipment details. Guides are stored by string id: addItem makes a random UUID, and
 * equipment guides default to a name built from the item's registry name. The getGuide helpers
 * build a Guide from an item stack, using its hover name as the title and the stack as the icon,
 * with translation keys that take the title as their argument.
 */
package com.teltavel.rsmc.skill.guide.plugin

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon

import java.util.UUID

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

object Guides : DataManager<Guide>(Guide.Def::class) {

    override val dependencies: List<DataManager<*>> = listOf(ItemValues, SkillActions, Skills, EquipmentDetails)

    /**
     * Registers a guide under a random id.
     */
    fun addItem(item: Guide) {
        checkLoading()
        // A fresh id on every call means adding the same guide twice stores two entries.
        val s = UUID.randomUUID().toString()
        set(s, item)
    }

    fun addEquipmentGuideForMaterial(
        item: Item,
        materialName: String,
        category: String,
        name: String = "equipment.${item.registryName}"
    ) {
        addGuide(name, GuidesAddEquipmentGuideForMaterialClosure(item, materialName, category))
    }

    fun getGuideFromRequirements(stack: ItemStack, requirements: SkillRequirements, key: String): Guide {
        val component = stack.hoverName
        // With key "smithing" the keys are guide.smithing.description, guide.smithing.category and
        // guide.smithing.notification, and the category key is passed unresolved.
        return getGuide(
            component,
            stack,
            "guide.$key.description",
            requirements,
            "guide.$key.category",
            "guide.$key.notification"
        )
    }

    fun getToolGuide(item: Item, req: SkillRequirements, category: String): Guide {
        val stack = item.getStack()
        val title = stack.hoverName
        return getGuide(title, stack, "guide.equipment.description", req, category, "guide.equipment.notification")
    }

    internal fun getGuide(
        title: Component,
        stack: ItemStack,
        desc: String,
        requirements: SkillRequirements,
        category: String,
        note: String
    ):
            Guide {
        val icon = ItemStackGuideIcon(stack)
        val tooltip = Tooltip.one(TranslatableComponent(desc, title))
        return Guide(title, icon, tooltip, requirements, category, TranslatableComponent(note, title))
    }

    private fun addGuide(name: String, getGuide: () -> Guide?) {
        // The guide is built right away, and a null result is dropped without registering
        // anything.
        val guide = getGuide()
        if (guide != null) {
            set(name, guide)
        }
    }
}
