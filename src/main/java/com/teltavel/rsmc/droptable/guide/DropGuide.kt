/*
 * Builds the data for one row of the drop guide: a title, a drop provider whose tooltips are
 * cycled over time, and extra tooltip lines for weight, tail and chance. The factories in the
 * companion work out those lines from a weighted or an unweighted drop.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.provider.DropProvider
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.util.Weighted
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import java.text.DecimalFormat

class DropGuide(val title: Component, val provider: DropProvider, val additionalComponents: List<TooltipItem>) {

    /**
     * Picks a tooltip by seconds elapsed modulo the count, so 3 tooltips at tick 130 gives 6 % 3 =
     * index 0; the divisor is at least 1, so an empty list yields null instead of a division by
     * zero.
     */
    fun getTooltip() = tooltips.getOrNull((baseRenderIndex % tooltips.size.coerceAtLeast(1)).toInt())

    /**
     * Computed once per guide, with no extra items passed to the provider.
     */
    private val tooltips: List<Tooltip> = provider.getTooltips(emptyList())

    // Advances once per second (20 ticks) to cycle through the tooltips
    private val baseRenderIndex
        get() = Minecraft.m_91087_().f_91073_!!.m_46467_() / 20L

    companion object {
        /**
         * Groups thousands and keeps at most two decimals, so 1234.567 becomes "1,234.57".
         */
        private val decimalFormat = DecimalFormat("#,###.##")
        fun weighted(drop: Weighted<Drop>, totalWeight: Float, provider: DropProvider = drop.item.provider, title: Component = provider.getTitle()): DropGuide {
            val additionalComponents = drop.item.dropData.tooltipItems + buildList {
                // Weight and tail lines appear only when this drop does not hold the whole total
                // weight; the chance line is always added.
                if (drop.weight != totalWeight) {
                    add(TooltipTextComponent(TranslatableComponent("drop.data.weight", drop.weight)))
                    if(drop.tail != 1f) add(TooltipTextComponent(TranslatableComponent("drop.data.tail", drop.tail)))
                }
                // Chance is the drop's share of the total as a percentage, so weight 5 of total 20
                // gives 25.
                add(TooltipTextComponent(TranslatableComponent("drop.data.chance", decimalFormat.format((drop.weight / totalWeight) * 100f))))
            }

            return DropGuide(title, provider, additionalComponents)
        }

        /**
         * A drop without weights is always reported as a 100% chance.
         */
        fun unweighted(drop: Drop, provider: DropProvider = drop.provider, title: Component = provider.getTitle()): DropGuide {
            val additionalComponents = drop.dropData.tooltipItems + buildList {
                add(TooltipTextComponent(TranslatableComponent("drop.data.chance", decimalFormat.format(100f))))
            }

            return DropGuide(title, provider, additionalComponents)
        }
    }
}
