package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.util.Memo
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity

/**
 * A hit, seen by the attacker ([OnAttack]) and by the target ([OnAttacked]). Listeners queue blocks:
 * [modify] before the roll, [damage] once the amount is known, [attack] after the hit.
 */
sealed class AttackEvent(
    entity: LivingEntity,
    other: LivingEntity,
    type: CombatType,
    val damageSource: DamageSource,
    val hit: Hit,
) : CombatEvent(entity, other, type) {

    fun modify(block: Modify.() -> Unit) {
        hit.modifiers += block
    }

    fun damage(block: Damage.() -> Unit) {
        hit.damages += block
    }

    fun attack(block: () -> Unit) {
        hit.attacks += block
    }

    class OnAttack(attacker: LivingEntity, target: LivingEntity, type: CombatType, source: DamageSource, hit: Hit) :
        AttackEvent(attacker, target, type, source, hit)

    class OnAttacked(target: LivingEntity, attacker: LivingEntity, type: CombatType, source: DamageSource, hit: Hit) :
        AttackEvent(target, attacker, type, source, hit)

    /**
     * The blocks queued for one hit by both sides.
     */
    class Hit {
        val modifiers = mutableListOf<Modify.() -> Unit>()
        val damages = mutableListOf<Damage.() -> Unit>()
        val attacks = mutableListOf<() -> Unit>()
    }

    /**
     * The hit hits when [hitTest] is below [hitChance]; the rolled damage is scaled by [amount].
     */
    class Modify(hitChance: Double, hitTest: Double) {
        val hitChance = Memo(hitChance)
        val hitTest = Memo(hitTest)
        val amount = ModifierScale()
    }

    class Damage(var amount: Double)
}
