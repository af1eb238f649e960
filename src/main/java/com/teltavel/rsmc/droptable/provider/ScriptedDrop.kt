/*
 * Produces drops by running a drop script, shows the script's name in its tooltip and serializes
 * to the script's own definition.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent

data class ScriptedDrop(val script: DropProviderScript) : DropProvider {
    private val title = TranslatableComponent("drop.script")
    override fun getTitle() = title

    override fun getTooltips(data: List<TooltipItem>): List<Tooltip> {
        return listOf(Tooltip(listOf(TooltipTextComponent(TextComponent(script.toDef().name))) + data))
    }

    override fun getResult(context: DropTableContext, data: DropData): DropResult {
        // The count is rolled once and the script runs that many times, each run wrapped as one
        // result, so a count of 2 gives two runs flattened together.
        return DropResult.flatten((0 until data.randomCount(context)).map { _ ->
            DropResult(script.getDrops(context))
        })
    }

    override fun toDef(): ScriptDef = script.toDef()
}
