/*
 * Represents a drop that yields nothing: an empty result, a tooltip headed by its translated
 * title, and no definition to serialize.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import net.minecraft.network.chat.TranslatableComponent

object NothingDrop : DropProvider {
    private val title = TranslatableComponent("drop.nothing")
    override fun getTitle() = title

    override fun getTooltips(data: List<TooltipItem>): List<Tooltip> {
        // The title line comes first, followed by the caller's tooltip items unchanged.
        return listOf(Tooltip(listOf(TooltipTextComponent(title)) + data))
    }

    override fun getResult(context: DropTableContext, data: DropData): DropResult {
        return DropResult.EMPTY
    }

    /**
     * No definition is produced; the return type only admits null.
     */
    override fun toDef(): Nothing? {
        return null
    }
}
