package com.teltavel.rsmc.skill.combat.equipment.detail

import net.minecraft.world.item.ItemStack

/**
 * An item that picks its equipment detail per stack.
 */
interface EquipmentDetailProvider {
    fun getEquipmentDetails(stack: ItemStack): EquipmentDetail?
}
