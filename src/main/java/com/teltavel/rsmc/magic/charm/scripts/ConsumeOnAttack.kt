/*
 * Charm script that leaves the attack itself unchanged. Each AttackEvent.OnAttack the charm
 * handles only spends the configured number of charges.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class ConsumeOnAttack(private val charges: Int) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttack::class, ::onAttack)
    }

    fun onAttack(context: CharmEventContext, event: AttackEvent.OnAttack) {
        // The Boolean returned by useCharges is ignored here.
        context.useCharges(charges)
    }

    override val properties get() = propMap(::charges)
}
