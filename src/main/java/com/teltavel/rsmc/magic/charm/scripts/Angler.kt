/*
 * Charm script that handles a CatchFishEvent by cutting the event's cooldown and raising its
 * attempts in proportion to the charm's power, then spending a fixed number of charges.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Angler(private val charges: Int, private val cooldownScale: Double, private val attemptScale: Double) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(CatchFishEvent::class, ::onItemCaught)
    }

    fun onItemCaught(context: CharmEventContext, event: CatchFishEvent) {
        // Both results are truncated by toInt. With cooldown 100, cooldownScale 0.5 and power 1
        // the cooldown becomes 50. With attempts 3 and attemptScale 0.5 the attempts become 4.5,
        // stored as 4.
        event.cooldown = (event.cooldown * (1 - cooldownScale * context.power)).toInt()
        event.attempts = (event.attempts * (1 + attemptScale * context.power)).toInt()
        context.useCharges(charges)
    }

    override val properties get() = propMap(::charges, ::cooldownScale, ::attemptScale)
}
