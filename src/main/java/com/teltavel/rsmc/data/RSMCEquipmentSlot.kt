package com.teltavel.rsmc.data

import net.minecraft.world.entity.EquipmentSlot

/**
 * Where equipment is worn: in a vanilla slot ([parent]) or in the RSMC equipment inventory at [index].
 */
enum class RSMCEquipmentSlot(val parent: EquipmentSlot?) {
    CAPE(null),
    NECK(null),
    GLOVES(null),
    HAND(null),
    AMMO(null),
    HEAD(EquipmentSlot.HEAD),
    CHEST(EquipmentSlot.CHEST),
    LEGS(EquipmentSlot.LEGS),
    FEET(EquipmentSlot.FEET);

    // the slots without a parent come first, so their index in the inventory is their ordinal
    val index: Int get() = ordinal

    companion object {
        val inventorySlots = values().filter { it.parent == null }
    }
}
