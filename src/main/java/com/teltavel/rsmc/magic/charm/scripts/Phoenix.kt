/*
 * Reacts to the wearer being attacked, like Life, but also carries a restoreAmount. onDamaged
 * hands event.damage a PhoenixOnDamagedClosure holding the context and this script, so the closure
 * can read charges, threshold and restoreAmount. The properties map is built from three closures.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Phoenix(internal val charges: Int, internal val threshold: Double, internal val restoreAmount: Float) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttacked::class, PhoenixRegisterEventsClosure(this))
    }

    internal fun onDamaged(context: CharmEventContext, event: AttackEvent.OnAttacked) {
        event.damage(PhoenixOnDamagedClosure(context, this))
    }

    override val properties: Map<String, Any>
        get() = propMap(
            PhoenixPropertiesClosure(this),
            PhoenixPropertiesClosure2(this),
            PhoenixPropertiesClosure3(this)
        )
}
