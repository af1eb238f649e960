/*
 * Routes every use, name and tooltip call of one registered item to the GenericItem that the
 * stack's tag names, and falls back to default behaviour when it names none.
 */
package com.teltavel.rsmc.item.generic

import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

/**
 * The registered item behind every plugin item: a stack's [KEY] tag names the [GenericItem] it hands its use,
 * name and tooltip to.
 */
class ItemGeneric(properties: Properties) : Item(properties) {
    /**
     * Null when the stack has no tag, no string under KEY, or GenericItems has no such name; every
     * override below then takes its fallback.
     */
    private fun ItemStack.generic() = tag?.getStringOrNull(KEY)?.let { GenericItems[it] }

    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult =
        stack.generic()?.useFirst(stack, context) ?: InteractionResult.PASS

    override fun use(level: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.getItemInHand(hand)
        // Without a GenericItem, passes with the held stack unchanged.
        return stack.generic()?.use(stack, level, player, hand) ?: InteractionResultHolder.pass(stack)
    }

    override fun getName(stack: ItemStack): Component = stack.generic()?.getName(stack) ?: super.getName(stack)

    override fun appendHoverText(stack: ItemStack, level: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
        // super is not called, so stacks without a GenericItem get no extra lines.
        stack.generic()?.appendHoverText(stack, level, tooltip, flag)
    }

    companion object {
        const val KEY = "generic"
    }
}
