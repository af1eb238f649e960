/*
 * Unlike Life and Phoenix, listens for AttackEvent.OnAttack rather than OnAttacked. It passes the
 * event itself to RecoilOnDamagedClosure along with the context and this script. The charge cost
 * is chargesPerDamage, a Double, paired with scale.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

class Recoil(internal val chargesPerDamage: Double, internal val scale: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(AttackEvent.OnAttack::class, RecoilRegisterEventsClosure(this))
    }

    internal fun onDamaged(context: CharmEventContext, event: AttackEvent.OnAttack) {
        event.damage(RecoilOnDamagedClosure(context, this, event))
    }

    override val properties: Map<String, Any>
        get() = propMap(
            RecoilPropertiesClosure(this),
            RecoilPropertiesClosure2(this)
        )
}
