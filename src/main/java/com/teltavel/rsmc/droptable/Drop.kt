/*
 * Pairs a drop provider with its drop settings and converts both to and from a serializable
 * definition. At roll time, isValid checks the drop against its scripts, getResult asks the
 * provider for items and then calls every script's onUse with them, and modifyDrops takes an
 * exclusive drop out of a weighted pool. The nested Def builds drops from definition fields,
 * either standalone or merged over a parent drop and stored in DropTables by name. toWeightedDef
 * writes default values as null, and reading the Def back restores those same defaults.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.provider.DropProvider
import com.teltavel.rsmc.droptable.provider.DropResult
import com.teltavel.rsmc.droptable.provider.ItemDrop
import com.teltavel.rsmc.droptable.provider.ItemsDrop
import com.teltavel.rsmc.droptable.provider.NamedDrop
import com.teltavel.rsmc.droptable.provider.NothingDrop
import com.teltavel.rsmc.droptable.provider.ScriptedDrop
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.util.Weighted

data class Drop(
    val provider: DropProvider,
    val dropData: DropData
) : PluginObject {
    /**
     * A drop with no scripts is always valid, because all on an empty list is true.
     */
    fun isValid(context: DropTableContext): Boolean {
        return dropData.scripts.all { it.isValid(context) }
    }

    fun getResult(context: DropTableContext): DropResult {
        val result = provider.getResult(context, dropData)
        val items = result.items
        // Scripts run in list order after the provider has produced its result, each receiving
        // result.items; the same result object is then returned.
        dropData.scripts.forEach { it.onUse(context, items) }

        return result
    }

    fun modifyDrops(list: MutableCollection<Weighted<Drop>>) {
        if (dropData.exclusive) {
            // Removal compares by identity, so only this exact Drop instance leaves the pool, not
            // another Drop that is merely equal as a data class.
            list.removeIf { it.item === this }
        }
    }

    override fun toDef(): Def {
        return toWeightedDef(null, null)
    }

    /**
     * Only the field matching the provider's type is filled, and each setting at its default
     * becomes null. For example, min 1, max 1, no flags, no scripts and tail 1.0 give a Def
     * carrying just the provider field and the weight.
     */
    fun toWeightedDef(weight: Float?, tail: Float?): Def {
        val named = if (provider is NamedDrop) provider.toDef() else null
        val table = if (provider is DropTable) provider.toDef() else null
        val script = if (provider is ScriptedDrop) provider.toDef() else null
        val items = if (provider is ItemsDrop) provider.toDef() else null
        val item = if (provider is ItemDrop) provider.toDef() else null

        val min = if (dropData.min != 1) dropData.min else null
        val max = if (dropData.max != dropData.min) dropData.max else null
        val groom = if (dropData.groom) true else null
        val exclusive = if (dropData.exclusive) true else null
        val announce = if (dropData.announce) true else null
        val scripts = dropData.scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() }
        // A null tail stays null, and 1.0 is also turned into null because getWeighted falls back
        // to 1 when tail is missing.
        val tailReal = tail.takeIf { it != 1.0f }

        return Def(
            named = named,
            table = table,
            script = script,
            items = items,
            item = item,
            min = min,
            max = max,
            groom = groom,
            exclusive = exclusive,
            announce = announce,
            scripts = scripts,
            weight = weight,
            tail = tailReal
        )
    }

    class Def(
        val named: String?,
        val table: DropTable.Def?,
        val script: ScriptDef?,
        val items: List<Def>?,
        val item: ItemStackDef?,
        val min: Int?,
        val max: Int?,
        val groom: Boolean?,
        val exclusive: Boolean?,
        val announce: Boolean?,
        val scripts: List<ScriptDef>?,
        val weight: Float?,
        val tail: Float?
    ) : PluginDef<Drop> {
        override fun get(manager: PluginManager): Drop? {
            val provider = getProvider(manager, null) ?: return null
            val dropData = getDropData(manager, provider)

            return Drop(provider, dropData)
        }

        fun getWeighted(manager: PluginManager): Weighted<Drop>? {
            // Weight and tail both default to 1 when absent; a definition whose provider cannot be
            // resolved yields null instead of a weighted entry.
            return Weighted(get(manager) ?: return null, weight ?: 1f, tail ?: 1f)
        }

        override fun process(name: String, parent: Drop?, manager: PluginManager) {
            // The definition's own provider wins, then the parent's, and with neither of them the
            // drop falls back to NothingDrop.
            val provider = getProvider(manager, parent?.provider) ?: parent?.provider ?: NothingDrop
            val dropData = getDropData(manager, provider, parent?.dropData)

            DropTables.set(name, dropData.getDrop(provider))
        }

        private fun getProvider(
            manager: PluginManager,
            parentProvider: DropProvider?
        ): DropProvider? =
            DropProvider.getLegacyProvider(item, named, table, script, items, manager, parentProvider)

        private fun getDropData(
            manager: PluginManager,
            provider: DropProvider,
            dropData: DropData? = null
        ): DropData {
            // Each setting takes the definition's value first, then the parent's, then a default;
            // min and max are resolved together through dropRange.
            val min = min ?: dropData?.min
            val max = max ?: dropData?.max
            val (min1, max1) = dropRange(min, max)
            // An explicit scripts list replaces the parent's scripts entirely instead of being
            // added to them.
            val scripts = scripts?.let { manager.resolve<DropScript>(it) } ?: dropData?.scripts ?: emptyList()
            // Grooming is on by default only when the provider is NothingDrop.
            val groom = groom ?: dropData?.groom ?: provider === NothingDrop
            val exclusive = exclusive ?: dropData?.exclusive ?: false
            val announce = announce ?: dropData?.announce ?: false

            return DropData(
                min = min1,
                max = max1,
                groom = groom,
                exclusive = exclusive,
                announce = announce,
                scripts = scripts
            )
        }
    }
}
