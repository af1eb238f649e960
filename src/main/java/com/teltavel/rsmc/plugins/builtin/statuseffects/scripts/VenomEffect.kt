/*
 * Damage-over-time status effect whose damage grows: each tick hurts the target by "amount", then
 * raises it by "aggression", up to "cap". Unlike PoisonEffect, tick never deactivates it.
 * Application is refused while an "antivenom" effect is present or the target's variant is
 * immuneToVenom.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects.scripts

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.statuseffects.getStatusEffect
import com.teltavel.rsmc.statuseffects.StatusEffectContext
import com.teltavel.rsmc.statuseffects.StatusEffectScript
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import kotlin.math.min

class VenomEffect: StatusEffectScript {
    override fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
        val poisonEffect = target.getStatusEffect("antivenom")

        if(poisonEffect != null){
            return false
        }

        val entityData = target.getRsmc()

        if(entityData.variant?.hasAttribute("immuneToVenom") == true){
            return false
        }

        return true
    }

    override fun onEffectApplied(context: StatusEffectContext) {
        if(context.world.isClientSide){

            val target = context.target

            if(target is Player) {
                target.displayClientMessage(net.minecraft.network.chat.TextComponent("You have been envenomed!"), false)
            }

        }
    }

    override fun tick(context: StatusEffectContext) {
        val (target, _, effect) = context

        val thisTick = effect["amount"] as? Double ?: 0.0

        val aggression = effect["aggression"] as? Double ?: 0.0

        // A missing cap reads as 0.0, which clamps amount to at most 0 from the second tick on.
        val cap = effect["cap"] as? Double ?: 0.0

        val applicator = context.applicator

        target.hurt(EntityDamageSource("status_effect", applicator ?: target), thisTick.toFloat())

        // Example: with amount 2.0, aggression 1.5 and cap 5.0, the ticks deal 2.0, 3.5, 5.0, 5.0
        // and so on; an amount that starts above cap is also cut down to cap after the first tick.
        effect["amount"] = min(thisTick + aggression, cap)
    }
}
