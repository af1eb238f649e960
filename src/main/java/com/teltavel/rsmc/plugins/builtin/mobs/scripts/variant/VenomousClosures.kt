/*
 * Pieces of the Venomous script: property getters handed to propMap, and the damage hook that may
 * envenom the target of an attack.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import kotlin.random.Random

// The properties of a Venomous script, as propMap takes them
internal fun VenomousPropertiesClosure(venomous: Venomous) = venomous::chance

internal fun VenomousPropertiesClosure2(venomous: Venomous) = venomous::amount

internal fun VenomousPropertiesClosure3(venomous: Venomous) = venomous::aggression

internal fun VenomousPropertiesClosure4(venomous: Venomous) = venomous::cap

internal fun VenomousPropertiesClosure5(venomous: Venomous) = venomous::spacing

// Envenoms the target of a damaging hit with the chance of [venomous]
internal class VenomousOnAttackClosure(
    private val event: AttackEvent.OnAttack,
    private val venomous: Venomous,
) : (AttackEvent.Damage) -> Unit {
    /**
     * Runs as the damage callback of one attack; event and venomous are captured when the hook is
     * made.
     */
    override fun invoke(damage: AttackEvent.Damage) {
        // A hit of zero or less never envenoms; otherwise nextDouble lies in [0, 1), so chance 0
        // never passes, 1.0 always passes and 0.25 passes about a quarter of hits.
        if (damage.amount <= 0 || Random.nextDouble() >= venomous.chance) return
        // The venom effect gets spacing, a value read from the attacker, and the script's amount,
        // aggression and cap.
        event.other.applyStatusEffect(
            StatusEffectInstance("venom", venomous.spacing, event.entity.m_142081_(),
                mapOf("amount" to venomous.amount, "aggression" to venomous.aggression, "cap" to venomous.cap))
        )
    }
}
