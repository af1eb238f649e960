package com.teltavel.rsmc.skill.combat.weapondetail

import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import net.minecraft.world.InteractionHand

/**
 * How a held item fights: ticks between attacks, hands, and its special attack.
 * Callers name the special attack [specialAttack] or [special].
 */
class WeaponDetails(
    val times: Int = AttackTimes.SWORD,
    val twoHanded: Boolean = false,
    val multiattack: Boolean = false,
    val offhandExtensions: Boolean = false,
    specialAttack: SpecialAttack? = null,
    special: SpecialAttack? = specialAttack,
    val preferredHand: InteractionHand = InteractionHand.MAIN_HAND,
) {
    val specialAttack: SpecialAttack? = special

    companion object {
        val shield = WeaponDetails(preferredHand = InteractionHand.OFF_HAND)
    }
}
