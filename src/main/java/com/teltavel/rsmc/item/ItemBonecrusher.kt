/*
 * A drop cleaner that removes every `ItemRemains` stack from the drops and grants its experience
 * to the attacker instead. It returns false and changes nothing when no such stack was dropped.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.CleanDropsEvent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemBonecrusher(properties: Properties) : Item(properties), DropCleaner {
    override fun clean(event: CleanDropsEvent): Boolean {
        val bones = event.items.filter { it.m_41720_() is ItemRemains }
        if (bones.isEmpty()) {
            return false
        }

        event.items.removeAll(bones)
        // Experience is summed per skill before being granted, so each skill gets one `addXP`
        // call. For example, two requirements of 4.5 for one skill give a single grant of 9.
        bones
            .flatMap { (it.m_41720_() as ItemRemains).getRequirements(it).toList()}
            .groupBy({ it.skillBase }, { it.experience })
            .mapValues { it.value.sum() }
            .forEach { (skill, xp) ->
                val entity = event.context.attacker
                entity.getRsmc().skills[skill].addXP(xp, entity)
            }
        return true
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
