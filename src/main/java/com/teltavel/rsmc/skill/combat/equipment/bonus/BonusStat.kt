/*
 * A named equipment stat whose display name translates the key stat.<name> and whose string form
 * is the bare name.
 */
package com.teltavel.rsmc.skill.combat.equipment.bonus

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent

class BonusStat(override val name: String, override val statIndex: Int) : EquipmentStat {
    override val displayName: Component get() = TranslatableComponent("stat.$name")

    override fun toString() = name
}
