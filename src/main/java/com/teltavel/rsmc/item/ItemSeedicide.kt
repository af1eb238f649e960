/*
 * Removes seed drops while drops are cleaned and turns them into experience for the entity. Only
 * seeds whose seed action the entity can access are removed and rewarded.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.action.SkillActions

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemSeedicide(properties: Properties) : Item(properties), DropCleaner {
    override fun clean(event: CleanDropsEvent): Boolean {
        // Returns false, changing nothing, when no drop is a seed.
        val seeds = event.items.filter { it.item is ItemSeed }
        if (seeds.isEmpty()) return false
        val requirements = mutableMapOf<Skill, Double>()
        val entity = event.entityLiving
        seeds.forEach {
            val action = SkillActions.from("seed", it.item)
            if (action != null && action.canAccess(entity)) {
                // Each accessible seed adds double its action's experience to a running total per
                // skill; two seeds worth 5 in one skill add 20.
                action.requirements.forEach { (skill, _, exp) ->
                    requirements[skill] = (requirements[skill] ?: 0.0) + (exp * 2)
                }
                // The loop walks the separate filtered list, so removing from event.items does not
                // disturb it; inaccessible seeds stay in the drops.
                event.items.remove(it)
            }
        }
        // When no seed was accessible nothing was removed, so false is returned.
        if (requirements.isEmpty()) {
            return false
        }
        requirements.forEach { (skill, exp) ->
            entity.getRsmc().skills[skill].addXP(exp, entity)
        }
        return true
    }

    /**
     * Books can never enchant this item.
     */
    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean {
        return false
    }
}
