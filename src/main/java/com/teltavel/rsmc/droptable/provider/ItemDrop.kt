/*
 * Turns one item stack into a drop. For the guide it shows the stack's own tooltip lines, name and
 * icon. When rolled, it yields that stack in a count drawn from the drop data. If the data asks
 * for an announcement, it adds one pair holding the stack and its name, prefixed by the count.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag

data class ItemDrop(val item: ItemStack) : DropProvider {
    private val icon = ItemStackGuideIcon(item)
    override fun getTooltips(data: List<TooltipItem>): List<Tooltip> {
        return listOf(Tooltip {
            val items =
                item.getTooltipLines(
                    Minecraft.getInstance().player,
                    if (Minecraft.getInstance().options.advancedItemTooltips) TooltipFlag.Default.ADVANCED
                    else TooltipFlag.Default.NORMAL
                ).map { TooltipTextComponent(component = it) }

            // The caller's extra tooltip items are placed after the item's own lines.
            items + data
        })
    }

    override fun getTitle(): Component {
        return item.hoverName
    }

    override fun renderExtra(poses: PoseStack, x: Int, y: Int) {
        // The icon is drawn one pixel right of and below the given position.
        icon.render(poses, x + 1, y + 1)
    }

    override fun toDef() = item.toItemStackDef()

    override fun getResult(context: DropTableContext, data: DropData): DropResult {
        // An empty stack returns before any random count is drawn.
        if (item.isEmpty) return DropResult.EMPTY

        val count = data.randomCount(context)
        val items = item.getStacks(count)
        return if (data.announce) {
            DropResult(items, getAnnouncements(count))
        } else DropResult(items)
    }

    private fun getAnnouncements(count: Int): List<Pair<ItemStack, Component>> {
        val dropName = TextComponent("")
        // A count of 3 gives "3x " followed by the name, and a count of 1 shows the name alone.
        if (count != 1) dropName.append("${count}x ")
        dropName.append(item.displayName)
        return listOf(item to dropName)
    }
}
