/*
 * Build the named arguments that generic item scripts receive for each hook, and read a script's
 * answer back as an InteractionResult. Each closure builds its map only when invoked, from the
 * values captured at construction; stacks and players are wrapped in ItemWrapper and
 * EntityWrapper, while context, world, hand and flag go in unchanged. The answer match ignores
 * case and gives null when no result has that name.
 */
package com.teltavel.rsmc.item.generic

import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.ItemWrapper
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

internal class GenericItemScriptWrappedUseFirstClosure(private val stack: ItemStack, private val context: UseOnContext) : () -> Any? {
    override fun invoke(): Any? = mapOf("stack" to ItemWrapper(stack), "context" to context)
}

internal class GenericItemScriptWrappedGetNameClosure(private val stack: ItemStack) : () -> Any? {
    override fun invoke(): Any? = mapOf("stack" to ItemWrapper(stack))
}

internal class GenericItemScriptWrappedUseClosure(
    private val stack: ItemStack, private val world: Level, private val player: Player, private val hand: InteractionHand
) : () -> Any? {
    override fun invoke(): Any? =
        mapOf("stack" to ItemWrapper(stack), "world" to world, "player" to EntityWrapper(player), "hand" to hand)
}

internal class GenericItemScriptWrappedAppendHoverTextClosure(
    private val stack: ItemStack, private val world: Level?, private val flag: TooltipFlag
) : () -> Any? {
    /**
     * world may be null, and the map then holds null under "world".
     */
    override fun invoke(): Any? = mapOf("stack" to ItemWrapper(stack), "world" to world, "flag" to flag)
}

// Scripts answer with the enum name ("success", "pass", "fail")
internal fun String.getInteractionResult(): InteractionResult? =
    InteractionResult.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
