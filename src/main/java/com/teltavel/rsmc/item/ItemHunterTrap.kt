/*
 * Hunter trap item used on a block. It gathers the catches for its trap type at that position and
 * keeps only those whose requirements the player meets; when none remain it fails with a message.
 * On the server, and outside the player's cooldown, it sets a new cooldown and rolls one drop
 * result over all remaining catches. Every item in that result goes into the player's inventory.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import com.teltavel.rsmc.skill.hunter.HunterTraps
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext

/**
 * A trap set on a block: catches one of the creatures [HunterTraps] has for its [trapType] in the biome there,
 * within the player's Hunter level; the catch's drop scripts give the experience.
 */
class ItemHunterTrap(private val trapType: HunterTrapType, properties: Properties) : Item(properties) {

    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val player = context.m_43723_() ?: return InteractionResult.PASS
        val level = context.m_43725_()

        val catches = HunterTraps.getTrapsFor(trapType, level, context.m_8083_()).filter { it.requirements.canAccess(player) }
        if (catches.isEmpty()) {
            sendFailureMessage(player, stack, "info.hunter.cant_catch_here", level)
            return InteractionResult.FAIL
        }

        val now = level.m_46467_()
        // During the cooldown, or when the level's f_46443_ is set, it returns SUCCESS without
        // catching anything.
        if (getCooldown(player, "lastHunterCatch") > now || level.f_46443_) return InteractionResult.SUCCESS
        // The next allowed time is now plus getCooldown(100), called on the Hunter entry even when
        // getOrNull returns null.
        setCooldown(player, "lastHunterCatch", now + getRsmc(player).skills.getOrNull(Skills.HUNTER).getCooldown(100))

        val hunter = getRsmc(player).skills.getOrNull(Skills.HUNTER)?.effectiveLevel ?: 0
        // The Hunter level divided by 200 goes into the drop context, so level 50 gives 0.25; a
        // player without a Hunter entry gives 0.
        val context = DropTableContext.create(player, hunter / 200f, DropSource.RESOURCE)
        val manager = PlayerInventoryManager(player)
        DropTables.getResult(context, catches.map { it.output }).items.forEach { manager.addItem(it) }
        return InteractionResult.SUCCESS
    }
}
