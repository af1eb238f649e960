package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetailProvider
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.item.ItemStack

/**
 * The equipment detail of a stack: from its item if it picks one per stack, otherwise by the item's registry name.
 */
fun getEquipmentDetails(stack: ItemStack): EquipmentDetail? {
    if (stack.m_41619_()) return null
    val item = stack.m_41720_()
    if (item is EquipmentDetailProvider) return item.getEquipmentDetails(stack)
    return item.registryName?.let { EquipmentDetails[it.toString()] }
}

@JvmName("getEquipmentDetailsOf")
fun ItemStack.getEquipmentDetails(): EquipmentDetail? = getEquipmentDetails(this)

fun getWeaponDetails(stack: ItemStack): WeaponDetails? = getEquipmentDetails(stack)?.weaponDetails
