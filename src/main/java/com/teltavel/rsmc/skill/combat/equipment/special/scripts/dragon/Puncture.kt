/*
 * Special attack that, inside the event's attack callback, lands a second hit of 1 damage on the
 * target. A counter in the attacker's persistent data marks whether the current call is that
 * follow-up hit.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.data.setCooldownAndSend
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity

internal class Puncture: SpecialAttackScript {



    override fun onAttack(event: AttackEvent.OnAttack) {
        event.attack {
            attack(event.entity, event.other, event.damageSource)
        }
    }

    /**
     * Lands one extra hit right after the first; the stored counter stops the follow-up hit from chaining again.
     */
    private fun attack(entity: LivingEntity, other: LivingEntity, source: DamageSource) {
        val attacks = entity.persistentData.getInt("consecutiveAttacks")

        // A counter of 1 or more means this call is the follow-up hit, so the counter is cleared
        // and the next special attack starts again from zero.
        if (attacks >= 1) {
            entity.persistentData.remove("consecutiveAttacks")
            return
        }

        entity.setCooldownAndSend("lastAttack", 0)
        entity.persistentData.putInt("consecutiveAttacks", attacks + 1)
        // Zeroing the target's invulnerability timer lets the second hurt land at once instead of
        // being absorbed by its post-hit immunity frames.
        other.invulnerableTime = 0
        other.hurt(source, 1f)
    }

}
