package com.teltavel.rsmc.item

import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// Ammunition counts only when fighting with it; an ammo-slot item not tied to a combat type always counts
fun isAlwaysValidInAmmoSlot(item: Item): Boolean = getEquipmentDetails(ItemStack(item))?.let { it.combatType == null } ?: false
