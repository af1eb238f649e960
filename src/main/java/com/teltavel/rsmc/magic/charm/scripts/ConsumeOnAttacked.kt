/*
 * Charm script that leaves the incoming attack unchanged. Each AttackEvent.OnAttacked the charm
 * handles only spends the configured number of charges.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class ConsumeOnAttacked(private val charges: Int) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttacked::class, ::onAttacked)
    }

    fun onAttacked(context: CharmEventContext, event: AttackEvent.OnAttacked) {
        // The Boolean returned by useCharges is ignored here.
        context.useCharges(charges)
    }

    override val properties get() = propMap(::charges)
}
