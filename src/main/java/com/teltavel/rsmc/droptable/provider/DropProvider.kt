package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.Component

/**
 * Abstraction to gather the items to return from a drop table, allowing implementations to
 * return a set item, handle other drop tables, or run arbitrary scripts.
 */
interface DropProvider {
    fun getResult(context: DropTableContext, data: DropData): DropResult

    /**
     * Helpers for gathering the provider implementation from the given json drop fields.
     */
    companion object {
        fun getLegacyProvider(
            item: ItemStackDef?,
            named: String?,
            table: DropTable.Def?,
            script: ScriptDef?,
            items: List<Drop.Def>?,
            manager: PluginManager,
            parentProvider: DropProvider?,
        ): DropProvider? {
            if (
                item == null &&
                named == null &&
                table == null &&
                script == null &&
                items == null
            ) {
                return NothingDrop
            }

            return getItemDrop(item)
                ?: getNamedDrop(named)
                ?: getTableDrop(table, manager, parentProvider)
                ?: getScriptDrop(script, manager)
                ?: getItemsDrop(items, manager)
        }

        private fun getItemDrop(item: ItemStackDef?): ItemDrop? {
            val stack = item?.itemStack ?: return null
            return ItemDrop(stack)
        }

        private fun getNamedDrop(table: String?): NamedDrop? {
            return table?.let { NamedDrop(table) }
        }

        private fun getTableDrop(
            table: DropTable.Def?,
            manager: PluginManager,
            parentProvider: DropProvider?,
        ): DropTable? {
            return table?.get(manager, parentProvider)
        }

        private fun getScriptDrop(script: ScriptDef?, manager: PluginManager): ScriptedDrop? {
            script ?: return null
            return manager.resolve(script, DropProviderScript::class)?.let(::ScriptedDrop)
        }

        private fun getItemsDrop(items: List<Drop.Def>?, manager: PluginManager): ItemsDrop? {
            items ?: return null
            return items.mapNotNull { it.get(manager) }.let(::ItemsDrop)
        }

        // Shared Helpers
        /** Runs [block] a random number of times and merges the results. */
        inline fun getResultsRepeated(
            context: DropTableContext,
            data: DropData,
            block: () -> DropResult,
        ) = DropResult.flatten(List(data.randomCount(context)) { block() })
    }

    /** Converts this provider back to its definition. */
    fun toDef(): Any?

    /** Tooltip information of what this item may contain. */
    fun getTooltips(
        data: List<TooltipItem>,
    ): List<Tooltip> = emptyList()

    /** Name to display, which is typically the item name or generic container name. */
    fun getTitle(): Component

    /** Called when the tooltip has been clicked with the given button. Returns whether the click was handled. */
    fun onClick(
        button: Int,
        component: Component? = null,
    ): Boolean = false

    /** Renders extra content at the given position within the guide screen. */
    fun renderExtra(poses: PoseStack, x: Int, y: Int) {}
}
