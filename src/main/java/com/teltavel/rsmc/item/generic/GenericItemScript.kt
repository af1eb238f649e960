/*
 * Declares optional item behaviour hooks whose default bodies return null or do nothing, so an
 * implementation overrides only the hooks it needs. Wrapped routes each hook to an InvocableScript
 * by name through invokeIfPresent, passing a closure object that carries that hook's arguments.
 * The script's reply is then converted into the game type the hook returns. Null from the script,
 * or from any conversion step, becomes the hook's result.
 */
package com.teltavel.rsmc.item.generic

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.plugins.api.script.polyDeserialize
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

interface GenericItemScript : BaseScript {
    class Wrapped(override val script: InvocableScript) : GenericItemScript, WrappedScript {
        /**
         * The script's string reply is turned into an InteractionResult through
         * getInteractionResult.
         */
        override fun useFirst(stack: ItemStack, context: UseOnContext): InteractionResult? =
            script.invokeIfPresent("useFirst", GenericItemScriptWrappedUseFirstClosure(stack, context))
                .getPolyString()
                ?.getInteractionResult()

        /**
         * The string reply is used as a translation key, not as literal text.
         */
        override fun getName(stack: ItemStack): Component? =
            script.invokeIfPresent("getName", GenericItemScriptWrappedGetNameClosure(stack))
                .getPolyString()
                ?.let(::TranslatableComponent)

        /**
         * The result holder always carries the same stack that was passed in, so a script can
         * choose only the InteractionResult and never a replacement stack.
         */
        override fun use(
            stack: ItemStack,
            world: Level,
            player: Player,
            hand: InteractionHand
        ): InteractionResultHolder<ItemStack>? =
            script.invokeIfPresent("use", GenericItemScriptWrappedUseClosure(stack, world, player, hand))
                .getPolyString()
                ?.getInteractionResult()
                ?.let { InteractionResultHolder(it, stack) }

        /**
         * The reply is read as a list of strings, and each string becomes one literal tooltip
         * line, appended after the existing lines in order. When the reply is null, the tooltip is
         * left unchanged.
         */
        override fun appendHoverText(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
            script.invokeIfPresent("appendHoverText", GenericItemScriptWrappedAppendHoverTextClosure(stack, world, flag))
                ?.polyDeserialize<List<String>>()
                ?.map(::TextComponent)
                ?.let(tooltip::addAll)
        }
    }

    fun useFirst(stack: ItemStack, context: UseOnContext): InteractionResult? = null
    fun getName(stack: ItemStack): Component? = null
    fun use(stack: ItemStack, world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack>? = null
    fun appendHoverText(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) = Unit
}
