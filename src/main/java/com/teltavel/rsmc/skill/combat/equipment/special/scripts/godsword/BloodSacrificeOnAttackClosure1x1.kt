package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

/**
 * The special hit deals at least the script's minimum damage.
 */
internal class BloodSacrificeOnAttackClosure1x1(private val s: BloodSacrifice) : (Double) -> Double {
    override fun invoke(amount: Double): Double = amount.coerceAtLeast(s.minDamage)
}
