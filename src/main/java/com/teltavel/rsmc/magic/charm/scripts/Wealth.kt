/*
 * Charm script that, on a roll scaled by charm power, removes groomable drops and raises
 * drop-table luck for casket, combat and pickpocket sources. Both handlers compare a nextDouble
 * roll with threshold times power, and only the luck handler spends charges.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.event.CreateDropTableContextEvent
import com.teltavel.rsmc.event.GroomDropsEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent

class Wealth(private val charges: Int, private val threshold: Double, private val luckIncrease: Float) : CharmScript {
    override val properties: Map<String, Any?>
        get() = propMap(
            ::charges,
            ::threshold,
            ::luckIncrease,
        )

    override fun registerEvents(charm: Charm) {
        charm.set(GroomDropsEvent::class) { context, event -> onGroomDrops(context, event) }
        charm.set(CreateDropTableContextEvent::class) { context, event -> onCreateDropContext(context, event) }
    }

    private fun onGroomDrops(context: CharmEventContext, event: GroomDropsEvent) {
        val entity = context.entity
        // A roll passes when it is at most threshold times power; with threshold 0.2 and power 2,
        // rolls up to 0.4 pass.
        if (entity.m_21187_().nextDouble() > threshold * context.power) {
            return
        }

        val groomed = event.drops.removeAll { it.item.dropData.groom }
        if (!groomed) {
            return
        }

        // Drops were already removed above; this guard only keeps the message and flag to once per
        // drop context.
        if (event.context.groomed) {
            return
        }

        entity.m_6352_(TranslatableComponent("info.charm.wealth_drops"), Util.f_137441_)
        event.context.groomed = true
    }

    private fun onCreateDropContext(context: CharmEventContext, event: CreateDropTableContextEvent) {
        if (!(event.source == DropSource.CASKET || event.source == DropSource.COMBAT || event.source == DropSource.PICKPOCKET)) {
            return
        }

        val entity = context.entity
        if (entity.m_21187_().nextDouble() > threshold * context.power) {
            return
        }

        // With luckIncrease 1.5 and power 2 this adds 3.0 luck.
        event.luck += (luckIncrease * context.power).toFloat()
        context.useCharges(charges)
    }
}
