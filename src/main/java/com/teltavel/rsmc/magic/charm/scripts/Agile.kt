/*
 * Registers a regeneration handler on the charm that acts only on stamina, scales the amount by
 * the charm's power, and spends charges when the entity's f_19797_ value is a multiple of 20.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Agile(private val charges: Int, private val modifier: Double) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(RegenerationEvent::class, ::onStaminaRegen)
    }

    fun onStaminaRegen(context: CharmEventContext, event: RegenerationEvent) {
        if (event.target != RegenerationEvent.Target.STAMINA) return
        val sign = Math.signum(event.amount.value).toInt()
        if (sign == 0) return
        // Gains grow and drains shrink: with power 1 and modifier 0.5, an amount of 2 becomes 3
        // and -2 becomes -1.
        event.amount.value = event.amount.value * (1 + context.power * sign * modifier)
        if (context.entity.f_19797_ % 20 == 0) context.useCharges(charges)
    }

    override val properties get() = propMap(::charges, ::modifier)
}
