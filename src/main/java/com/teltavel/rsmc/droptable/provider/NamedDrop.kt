/*
 * Delegates tooltips, clicks and results to the drop its name resolves to in DropTables, looked up
 * afresh on each call; an unknown name gives no tooltips, an unhandled click and an empty result.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.guide.NamedDropsHelper
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent

class NamedDrop(private val name: String) : DropProvider {
    private val title = TextComponent(name)
    override fun getTitle() = title

    private fun getDrop(): Drop? {
        return DropTables[name]
    }

    override fun getTooltips(data: List<TooltipItem>): List<Tooltip> {
        return getDrop()?.provider?.getTooltips(data) ?: listOf()
    }

    override fun onClick(button: Int, component: Component?): Boolean {
        val drop = getDrop() ?: return false
        val title = component ?: this.title
        // If the drop's own provider does not handle the click, the unweighted drops screen opens
        // for this one drop; either way the click counts as handled.
        if (!drop.provider.onClick(button, title)) {
            NamedDropsHelper.openUnweightedDropsScreen(component ?: title, listOf(drop))
        }
        return true
    }

    override fun getResult(context: DropTableContext, data: DropData): DropResult {
        getDrop()?.let {
            // A rolled count of 3 draws the drop three times and flattens the results; a null from
            // flatten becomes EMPTY.
            return DropResult.flatten((0 until data.randomCount(context)).map { _ ->
                it.getResult(context)
            }) ?: DropResult.EMPTY
        }
        return DropResult.EMPTY
    }

    override fun toDef(): String = name
}
