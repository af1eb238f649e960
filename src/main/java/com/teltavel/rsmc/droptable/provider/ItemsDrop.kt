/*
 * Groups several drops into one entry. When rolled, it passes the merged results of every drop
 * valid in the current context to DropProvider.getResultsRepeated. Its tooltip shows a shared
 * title, the number of grouped drops and a navigation hint. Clicking it opens a screen listing the
 * grouped drops.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.guide.NamedDropsHelper
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent

data class ItemsDrop(val items: Collection<Drop>) : DropProvider {
    override fun getTooltips(data: List<TooltipItem>): List<Tooltip> {
        val defTooltipText = listOf(getTitle(),
            TranslatableComponent("drop.drops", items.size),
            TranslatableComponent("drop.navigate"))
            .map { TooltipTextComponent(component = it) }
        return listOf(
            Tooltip(defTooltipText + data)
        )
    }

    override fun getTitle(): Component {
        return title
    }

    override fun getResult(context: DropTableContext, data: DropData): DropResult {
        // Validity is checked on each roll. If no drop qualifies, nothing is rolled and an empty
        // result is returned.
        val items = items.filter { it.isValid(context) }
        if (items.isEmpty()) return DropResult.EMPTY

        return DropProvider.getResultsRepeated(context, data) { items.map { it.getResult(context) }.flatten() }
    }

    override fun onClick(button: Int, component: Component?): Boolean {
        // Without a clicked component, the screen is titled with this entry's own title.
        NamedDropsHelper.openUnweightedDropsScreen(component ?: getTitle(), items.toList())
        return true
    }

    override fun toDef() = items.map { it.toDef() }

    companion object {
        private val title = TranslatableComponent("drop.items.name")
    }
}
