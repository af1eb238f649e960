/*
 * Adds bonus experience in proportion to the experience originally gained, and charges the charm
 * per point of that original experience.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.skill.BonusExpEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import kotlin.math.ceil

class Experience(internal val chargePerExp: Double, internal val expScale: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm[BonusExpEvent::class] = ExperienceRegisterEventsClosure(this)
    }

    internal fun onExpGain(context: CharmEventContext, event: BonusExpEvent) {
        // bonusExp grows by originalExp * expScale * power, so 20 exp with expScale 0.5 and power
        // 1 adds 10.
        event.bonusExp += event.originalExp * (expScale * context.power)
        // The cost is rounded up, so any nonzero gain costs at least one charge; 25 exp at 0.1 per
        // exp costs 3.
        context.useCharges(ceil(event.originalExp * chargePerExp).toInt())
    }

    override val properties: Map<String, Any?> get() = propMap(
        ExperiencePropertiesClosure(this),
        ExperiencePropertiesClosure2(this)
    )

}
