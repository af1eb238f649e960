/*
 * Gives a chance of extra drops when an ore block is harvested. onHarvest rolls against threshold
 * * power, checks the broken block against the ore list in ItemLibrary, builds a resource drop
 * context for the entity, and appends the drops rolled from drop. Provider resolves a Drop.Def
 * through the plugin manager before a Glory can be built.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap

class Glory(
    internal val charges: Int,
    internal val threshold: Double,
    internal val drop: Drop
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[AutoInjectHarvest::class] = GloryRegisterEventsClosure(this)
    }

    internal fun onHarvest(context: CharmEventContext, event: AutoInjectHarvest) {
        val entity = context.entity
        // The roll passes when it is at or below threshold * power. With threshold 0.1 and power
        // 2, a roll of 0.15 succeeds and 0.25 returns.
        if (entity.m_21187_().nextDouble() > threshold * context.power) return
        // Only harvested ore blocks can yield the extra drop
        if (ItemLibrary.Ore.none { it.block == event.state.m_60734_() }) return

        val table = DropTableContext.create(entity, source = DropSource.RESOURCE)

        // When there are no drops, no charges are taken, because useCharges runs only after the
        // drops are added.
        val drops = DropTables.getDrops(table, drop) ?: return

        event.drops.addAll(drops)
        context.useCharges(charges)
    }

    override val properties: Map<String, Any?> get() = propMap(
        GloryPropertiesClosure(this),
        GloryPropertiesClosure2(this),
        ::drop
    )

    class Provider(
        private val charges: Int,
        private val threshold: Double,
        private val drop: Drop.Def
    ) : BuiltinProvider<Glory> {

        // Returns null when the definition does not resolve in this manager, so no script is built
        // for a drop that cannot be found.
        override fun getScript(manager: PluginManager): Glory? {
            val drop = drop.get(manager) ?: return null
            return Glory(charges, threshold, drop)
        }

    }

}
