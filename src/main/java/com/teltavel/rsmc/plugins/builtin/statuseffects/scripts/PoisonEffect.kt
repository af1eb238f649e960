/*
 * Damage-over-time status effect: each tick hurts the target by a stored "amount", then lowers it
 * by "decay" until it reaches zero or below, at which point the effect deactivates. Application is
 * refused while an "antipoison" effect is present or the target's variant is immuneToPoison.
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

class PoisonEffect: StatusEffectScript {
    override fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
        val privilegedEffect = target.getStatusEffect("antipoison")

        if(privilegedEffect != null){
            return false
        }

        val entityData = target.getRsmc()

        if(entityData.variant?.hasAttribute("immuneToPoison") == true){
            return false
        }

        return true
    }

    override fun onEffectApplied(context: StatusEffectContext) {
        if(context.world.isClientSide){

            val target = context.target

            if(target is Player) {
                target.displayClientMessage(net.minecraft.network.chat.TextComponent("You have been poisoned!"), false)
            }

        }
    }

    override fun tick(context: StatusEffectContext) {
        val (target, _, effect) = context

        // Missing or non-Double values fall back to 0.0, so an effect without "amount" deals 0
        // damage and deactivates on its first tick.
        val thisTick = effect["amount"] as? Double ?: 0.0

        val decay = effect["decay"] as? Double ?: 0.0

        val applicator = context.applicator

        // Damage is credited to the applicator, or to the target itself when no applicator is set.
        target.hurt(EntityDamageSource("status_effect", applicator ?: target), thisTick.toFloat())

        val nextTick = thisTick - decay

        // Example: with amount 4.0 and decay 1.5, the ticks deal 4.0, 2.5 and 1.0, then 1.0 - 1.5
        // = -0.5 ends the effect.
        if (nextTick <= 0) {
            effect.active = false
        }else{
            effect["amount"] = nextTick
        }
    }
}
