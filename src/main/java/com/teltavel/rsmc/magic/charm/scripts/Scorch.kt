/*
 * Shortens the cooldown after making a fire, in proportion to power, and spends charges on each
 * fire made.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Scorch(internal val charges: Int, internal val cooldownScale: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(MakeFireEvent::class, ScorchRegisterEventsClosure(this))
    }

    internal fun onFireMake(context: CharmEventContext, event: MakeFireEvent) {
        // The factor is 1 - cooldownScale * power, and the result is truncated to Int; for
        // example, cooldown 100, scale 0.2 and power 2 give 60.
        event.cooldown = (event.cooldown * (1 - (cooldownScale * context.power))).toInt()

        context.useCharges(charges)
    }

    override val properties: Map<String, Any>
        get() = propMap(ScorchPropertiesClosure(this), ScorchPropertiesClosure2(this))
}
