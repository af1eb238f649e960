package com.teltavel.rsmc.skill.guide.plugin

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import com.teltavel.rsmc.skill.guide.Guide
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item

/**
 * The guide to a material's equipment, shown with [item]: it asks for the levels needed to wear the item
 * (none when the item has no equipment requirements).
 */
internal class GuidesAddEquipmentGuideForMaterialClosure(
    private val item: Item,
    private val materialName: String,
    private val category: String
) : () -> Guide? {
    override fun invoke(): Guide? {
        val stack = item.getStack()
        val requirements = stack.getEquipmentDetails()?.requirements?.takeIf { it.any() } ?: return null
        return Guides.getGuide(
            TranslatableComponent("guide.equipment.$materialName.title"),
            stack,
            "guide.equipment.description",
            requirements,
            category,
            "guide.equipment.notification"
        )
    }
}
