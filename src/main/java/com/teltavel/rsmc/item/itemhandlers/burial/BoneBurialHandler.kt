/*
 * Handles burying bone items. Both entry points post a BuryBonesEvent whose amount grows with the
 * burier's Prayer level. They then consume up to that many items and apply each item's
 * requirements once per consumed item. The stack overload takes from a held stack, going through
 * the inventory manager for players, while the list overload walks dropped item entities in order
 * until the amount is spent. A canceled event stops either path before anything is consumed.
 */
package com.teltavel.rsmc.item.itemhandlers.burial

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.item.RequirementProvider
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor
import kotlin.math.min

object BoneBurialHandler : BurialHandler {
    override fun onBuried(world: LevelAccessor, pos: BlockPos, entity: LivingEntity, stack: ItemStack) {
        // Items that provide no requirements return before the event is posted.
        val requirements = (stack.item as? RequirementProvider)?.getRequirements(stack) ?: return
        val event = event(entity, world, pos) ?: return

        if (entity is Player) {
            val manager = PlayerInventoryManager(entity)
            val notConsumed = manager.consumeItem(stack, event.amount)
            // Requirements are applied for the event amount minus what consumeItem returns; for
            // example, amount 3 with 1 returned applies 2.
            requirements.applyAll(entity, event.amount - notConsumed)
        } else {
            // Non-players take directly from the given stack, capped at its count.
            val amountToConsume = min(stack.count, event.amount)
            stack.count -= amountToConsume
            requirements.applyAll(entity, amountToConsume)
        }
    }

    override fun onBuried(world: LevelAccessor, pos: BlockPos, entity: LivingEntity, itemEntities: List<ItemEntity>) {
        val event = event(entity, world, pos) ?: return
        var remaining = event.amount

        for (itemEntity in itemEntities) {
            val stack = itemEntity.item
            // Entities whose item has no requirements are skipped without using up any of the
            // amount.
            val requirements = (stack.item as? RequirementProvider)?.getRequirements(stack) ?: continue
            val toSubtract = min(remaining, stack.count)
            requirements.applyAll(entity, toSubtract)
            stack.count -= toSubtract
            remaining -= toSubtract
            // Stops once the amount is spent so later entities keep their items; if the list runs
            // out first, the leftover amount goes unused.
            if (remaining == 0)
                break
        }
    }

    private fun event(entity: LivingEntity, world: LevelAccessor, pos: BlockPos): BuryBonesEvent? {
        val prayer = entity.rsmc.skills.getOrNull(Skills.PRAYER)
        // No Prayer skill or level 0 gives 1; level 25 gives 1 + 2 = 3; level 99 gives 1 + 9 = 10.
        val amount = 1 + ((prayer?.effectiveLevel ?: 0) / 10)
        val event = BuryBonesEvent(entity, world, pos, amount)
        // Null when the event was canceled
        return if (!event.post()) event else null
    }
}
