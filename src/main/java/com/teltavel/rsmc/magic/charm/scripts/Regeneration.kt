/*
 * Scales regeneration for one target by charm power and spends charges for it. registerEvents
 * binds RegenerationEvent to a closure built from this script, and the properties come from three
 * closures passed to propMap.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Regeneration(internal val target: RegenerationEvent.Target, internal val charges: Int, internal val amountScale: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(RegenerationEvent::class, RegenerationRegisterEventsClosure(this))
    }

    internal fun onRegen(context: CharmEventContext, event: RegenerationEvent) {
        // Events for another target return here, leaving the amount unchanged and spending no
        // charges.
        if (event.target != target) {
            return
        }

        // With amountScale 0.5 and power 2 the factor is 2, so 4 becomes 8.
        event.amount.value = event.amount.value * (1 + (amountScale * context.power))

        // Charges are spent only after the amount has been scaled.
        context.useCharges(charges)
    }

    override val properties: Map<String, Any>
        get() = propMap(
            RegenerationPropertiesClosure(this),
            RegenerationPropertiesClosure2(this),
            RegenerationPropertiesClosure3(this)
        )
}
