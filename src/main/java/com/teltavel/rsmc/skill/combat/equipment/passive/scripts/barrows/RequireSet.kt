package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.Item

/**
 * Active only while the entity wears and holds every item of a set ([items]), as a Barrows brother's set effect is.
 */
class RequireSet(private val items: List<Item>) : PassiveEffectScript {
    override fun isActive(event: CombatEvent): Boolean =
        EquipmentSlot.values().map { event.entity.m_6844_(it).m_41720_() }.containsAll(items)
}
