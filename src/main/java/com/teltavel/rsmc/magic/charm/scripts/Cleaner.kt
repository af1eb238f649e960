/*
 * Charm script shared by herb cleaning and fruit juicing. Both events send their amount and
 * cooldown properties to one helper, which scales them by power and then spends charges.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.event.skill.JuiceFruitEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import kotlin.reflect.KMutableProperty0

class Cleaner(private val charges: Int, private val amountScale: Double, private val cooldownScale: Double) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(CleanHerbEvent::class, ::onHerbCleaned)
        charm.set(JuiceFruitEvent::class, ::onFruitJuiced)
    }

    /**
     * Takes bound property references so one body can edit either event type's fields in place.
     * For example, amount 4 with amountScale 0.5 and power 1 becomes 6, and cooldown 40 with
     * cooldownScale 0.25 becomes 30, each truncated by toInt.
     */
    private fun onEvent(context: CharmEventContext, amount: KMutableProperty0<Int>, cooldown: KMutableProperty0<Int>) {
        val power = context.power
        amount.set((amount.get() * (1 + amountScale * power)).toInt())
        cooldown.set((cooldown.get() * (1 - cooldownScale * power)).toInt())
        context.useCharges(charges)
    }

    fun onHerbCleaned(context: CharmEventContext, event: CleanHerbEvent) = onEvent(context, event::amount, event::cooldown)
    fun onFruitJuiced(context: CharmEventContext, event: JuiceFruitEvent) = onEvent(context, event::amount, event::cooldown)

    override val properties get() = propMap(::charges, ::amountScale, ::cooldownScale)
}
