/*
 * Lets a slayer monster script allow or refuse an attack. Returning null means the script gives no
 * answer. Wrapped adapts an invocable script by calling its attemptAttack function and reading the
 * BooleanMessage from the result.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.polyDeserialize
import com.teltavel.rsmc.scripts.BooleanMessage
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface SlayerMonsterScript : BaseScript {

    fun attemptAttack(attacker: LivingEntity, victim: LivingEntity, world: Level): BooleanMessage? {
        return null
    }

    class Wrapped(private val script: InvocableScript) : SlayerMonsterScript {

        /**
         * If the script has no attemptAttack function, or the chain yields null, this script gives
         * no answer.
         */
        override fun attemptAttack(attacker: LivingEntity, victim: LivingEntity, world: Level): BooleanMessage? {
            return script.invokeIfPresent("attemptAttack", SlayerMonsterScriptWrappedAttemptAttackClosure(attacker, victim, world))
                ?.polyDeserialize<BooleanMessage.Provider>()
                ?.booleanMessage
        }
    }
}
