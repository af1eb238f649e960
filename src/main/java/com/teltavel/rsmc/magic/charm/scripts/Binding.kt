/*
 * Hooks the charm into essence binding so that, unless the event is canceled, the essence used
 * rises and the cooldown falls in proportion to the charm's power, with a fixed number of charges
 * spent each time.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.BindEssenceEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Binding(private val charges: Int, private val amountScale: Double, private val cooldownScale: Double) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(BindEssenceEvent::class, ::onBindEssence)
    }

    fun onBindEssence(context: CharmEventContext, event: BindEssenceEvent) {
        if (event.isCanceled) return
        val power = context.power
        event.essenceUsed = (event.essenceUsed * (1 + amountScale * power)).toInt()
        // Truncated to Int: a cooldown of 100 with scale 0.25 and power 2 becomes 50.
        event.cooldown = (event.cooldown * (1 - cooldownScale * power)).toInt()
        context.useCharges(charges)
    }

    override val properties get() = propMap(::charges, ::amountScale, ::cooldownScale)
}
