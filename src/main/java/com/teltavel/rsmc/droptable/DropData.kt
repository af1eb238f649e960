/*
 * Holds the per-drop settings (count range, three flags and attached scripts) and turns them into
 * a Drop, a random count or tooltip lines.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.provider.DropProvider
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent

import net.minecraft.network.chat.TranslatableComponent

data class DropData(
    val min: Int = 1,
    val max: Int = min,
    val groom: Boolean = false,
    val exclusive: Boolean = false,
    val announce: Boolean = false,
    val scripts: List<DropScript> = emptyList()
) {
    companion object {
        val default = DropData()
    }

    fun getDrop(provider: DropProvider) = Drop(
        provider = provider,
        dropData = this
    )

    fun randomCount(context: DropTableContext): Int {
        // The upper bound of nextInt is exclusive, so adding 1 makes max reachable: min 2 and max
        // 4 give 2, 3 or 4.
        return context.random.nextInt(min, max + 1)
    }

    val tooltipItems: List<TooltipTextComponent>
        get() {
            val list = mutableListOf<TooltipTextComponent>()
            // A range line is shown when the count varies, a count line only for a fixed count
            // other than 1, and nothing for the default 1 to 1.
            if (min != max) {
                list.add(
                    TooltipTextComponent(
                        TranslatableComponent("drop.data.range", min, max)
                    )
                )
            } else if (min != 1) {
                list.add(
                    TooltipTextComponent(
                        TranslatableComponent("drop.data.count", min)
                    )
                )
            }

            return list
        }
}
