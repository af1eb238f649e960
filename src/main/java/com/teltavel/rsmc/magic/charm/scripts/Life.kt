/*
 * Reacts to the wearer being attacked by handing event.damage a LifeOnDamagedClosure that holds
 * the event context and this script. That lets the closure read charges and threshold. The
 * properties map is built from two closures over the same script.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Life(internal val charges: Int, internal val threshold: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttacked::class, LifeRegisterEventsClosure(this))
    }

    internal fun onDamaged(context: CharmEventContext, event: AttackEvent.OnAttacked) {
        event.damage(LifeOnDamagedClosure(context, this))
    }

    override val properties: Map<String, Any>
        get() = propMap(
            LifePropertiesClosure(this),
            LifePropertiesClosure2(this)
        )
}
