/*
 * Special attack whose only action is registering a damage callback built from the event and this
 * script, which carries the four health and prayer settings also exposed through properties.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

class HealingBlade(
    internal val healthScale: Double,
    internal val minHealth: Double,
    internal val prayerScale: Double,
    internal val minPrayer: Double
) : SpecialAttackScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage(HealingBladeOnAttackClosure(event, this))
    }

    override val properties: Map<String, Any> get() {
        return propMap(
            ::healthScale,
            ::minHealth,
            ::prayerScale,
            ::minPrayer
        )
    }

}
