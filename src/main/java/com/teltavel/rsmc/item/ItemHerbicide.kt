/*
 * Removes grimy herbs from a drop list and grants their cleaning XP instead. XP from every
 * accessible stack is summed per skill and then awarded once per skill.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.action.SkillActions

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemHerbicide(properties: Item.Properties) : Item(properties), DropCleaner {
    override fun clean(event: CleanDropsEvent): Boolean {
        val stacks = event.items.filter { it.m_41720_() is ItemHerbGrimy }
        if (stacks.isEmpty()) return false
        val requirements = mutableMapOf<Skill, Double>()
        val entity = event.entityLiving

        for (stack in stacks) {
            // Stacks without an accessible clean action are skipped and stay in the drops.
            val kit = SkillActions.from("clean", stack.m_41720_())?.takeIf { it.canAccess(entity) } ?: continue
            kit.requirements.forEach { (skill, _, exp) -> requirements[skill] = (requirements[skill] ?: 0.0) + exp }
            event.items.remove(stack)
        }

        // True only when some XP was credited.
        if (requirements.isEmpty()) return false
        requirements.forEach { entity.rsmc.skills[it.key].addXP(it.value, entity) }
        return true
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack) = false
}
