/*
 * Boosts item sacrifices and bone burying through a charm. Sacrifices get a shorter cooldown and a
 * multiplied amount, while buried bones get only the multiplied amount. Both handlers take their
 * multiplier from getMultiplier, which is also where charges are spent.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.event.skill.SacrificeItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Devotion(internal val charges: Int, internal val cooldownScale: Double, internal val minExtra: Int, internal val maxExtra: Int) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[SacrificeItemEvent::class] = DevotionRegisterEventsClosure(this)
        charm[BuryBonesEvent::class] = DevotionRegisterEventsClosure2(this)
    }

    internal fun onSacrifice(context: CharmEventContext, event: SacrificeItemEvent) {
        // The cooldown shrinks by cooldownScale * power and is truncated, so 40 with cooldownScale
        // 0.25 and power 2 gives 20.
        event.cooldown = (event.cooldown * (1 - cooldownScale * context.power)).toInt()
        event.amount *= getMultiplier(context)
    }

    internal fun onBury(context: CharmEventContext, event: BuryBonesEvent) {
        event.amount *= getMultiplier(context)
    }

    /**
     * Charges are used on every call, so each boosted event costs charges. The return value is the
     * truncated maxExtra * power plus minExtra: maxExtra 3, power 0.5 and minExtra 1 give 2. A
     * result of 0 sets the event amount to 0.
     */
    private fun getMultiplier(context: CharmEventContext): Int {
        context.useCharges(charges)
        return (maxExtra * context.power).toInt() + minExtra
    }

    override val properties: Map<String, Any?> get() = propMap(
        DevotionPropertiesClosure(this),
        DevotionPropertiesClosure2(this),
        DevotionPropertiesClosure3(this),
        DevotionPropertiesClosure4(this)
    )

}
