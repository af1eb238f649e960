package com.teltavel.rsmc.skill.combat.equipment.bonus

import net.minecraft.network.chat.Component

/**
 * A value that equipment, mob variants and prayers can raise: a combat bonus or a skill.
 */
interface EquipmentStat {
    val name: String
    val statIndex: Int
    val displayName: Component

    // Orders stats for display
    val id: Int get() = statIndex
}
