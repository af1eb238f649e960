/*
 * Adds a bird nest to the drops when a log block is harvested, with a chance scaled by power, and
 * spends charges for each nest added.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Luck(internal val charges: Int, internal val chance: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AutoInjectHarvest::class, LuckRegisterEventsClosure(this))
    }

    internal fun onHarvest(context: CharmEventContext, event: AutoInjectHarvest) {
        // Blocks of any other kind are skipped before the random draw, so they never cost charges.
        if (event.state.m_60734_() !is BlockLogGen) {
            return
        }

        // This uses >, so a draw exactly equal to chance * power still gives a nest; for example,
        // chance 0.1 and power 1.5 give a threshold of 0.15.
        if (context.entity.m_21187_().nextDouble() > chance * context.power) {
            return
        }

        // Each success makes a new stack from the library entry.
        val nest = ItemLibrary.birdNest.get().stack

        event.drops.add(nest)

        context.useCharges(charges)
    }

    override val properties: Map<String, Any>
        get() = propMap(
            LuckPropertiesClosure(this),
            LuckPropertiesClosure2(this)
        )
}
