/*
 * A mob variant script holding five tuning values; on each attack it passes the event a damage
 * closure built from the event and itself, and it exposes properties through propMap.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.propMap

class Venomous(
    val chance: Double,
    val amount: Double,
    val aggression: Double,
    val cap: Double,
    val spacing: Int,
) : MobVariantScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage(VenomousOnAttackClosure(event, this))
    }

    /**
     * A getter, so propMap runs and five new closures are built on every read.
     */
    override val properties: Map<String, Any>
        get() = propMap(
            VenomousPropertiesClosure(this),
            VenomousPropertiesClosure2(this),
            VenomousPropertiesClosure3(this),
            VenomousPropertiesClosure4(this),
            VenomousPropertiesClosure5(this),
        )
}
