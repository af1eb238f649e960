/*
 * Alters cooking while a charm with this script is active: each CookItemEvent gets its no-burn
 * value and cooldown shrunk in proportion to the charm's power.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Searing(private val charges: Int, private val noBurnScale: Double, private val cooldownScale: Double) : CharmScript {
    override val properties: Map<String, Any?>
        get() = propMap(
            ::charges,
            ::noBurnScale,
            ::cooldownScale
        )

    override fun registerEvents(charm: Charm) {
        charm.set(CookItemEvent::class) { context, event -> onItemCooked(context, event) }
    }

    private fun onItemCooked(context: CharmEventContext, event: CookItemEvent) {
        val power = context.power
        // Both values are multiplied by 1 - scale*power and truncated. For example, noBurn 100
        // with noBurnScale 0.1 and power 2 gives 100*0.8 = 80.
        event.noBurn = (event.noBurn * (1 - (noBurnScale * power))).toInt()
        event.cooldown = (event.cooldown * (1 - (cooldownScale * power))).toInt()
        // The same fixed number of charges is spent for every cooked item.
        context.useCharges(charges)
    }
}
