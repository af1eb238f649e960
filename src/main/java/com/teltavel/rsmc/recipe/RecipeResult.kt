/*
 * Holds the outcome of a recipe: output stacks, required progress, success rate, a count, the
 * inputs shown in its tooltip and an action that consumes them from a container. Def sets only
 * output, progress, success and count, defaulting them to 1, 1.0 and 1, so input and consumeInput
 * keep their constructor defaults.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

data class RecipeResult(
    private val rawOutput : List<ItemStack>,
    val progressRequired : Int = 1,
    val successRate : Double = 1.0,
    val count : Number = 1,
    val input : List<List<ItemStack>> = listOf(),
    val consumeInput: (Player, Container) -> Unit = RecipeResultClosure
) : PluginObject {
    val tooltip = Tooltip(listOf(TooltipItemStacks(input)) + input.map {
        TooltipTextComponent(it.map { stack -> stack.m_41786_() } )
    })

    /**
     * Maps rawOutput through m_41777_ on every read, so each access returns a new list.
     */
    val output get() = rawOutput.map { it.m_41777_() }

    class Def(
        val output : List<ItemStackDef>?,
        val progress : Int?,
        val success : Double?,
        val count: Double?
    ) : PluginDef<RecipeResult> {
        fun get() = output?.run {
            RecipeResult(
                map { it.itemStack },
                progress ?: 1,
                success ?: 1.0,
                count ?: 1
            )
        }
    }
}
