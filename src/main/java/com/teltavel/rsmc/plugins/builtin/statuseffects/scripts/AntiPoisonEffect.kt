/*
 * Status effect that marks itself inactive once its age reaches its spacing and, on expiry, tells
 * the target their poison immunity has ended; PoisonEffect refuses to apply while an "antipoison"
 * effect is present.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects.scripts

import com.teltavel.rsmc.statuseffects.StatusEffectContext
import com.teltavel.rsmc.statuseffects.StatusEffectScript

class AntiPoisonEffect: StatusEffectScript {
    override fun tick(context: StatusEffectContext) {
        val effect = context.instance

        if (effect.currentAge >= effect.spacing) {
            effect.active = false
        }
    }
    override fun onEffectExpired(context: StatusEffectContext) {
        // The expiry message is sent only when the world reports isClientSide.
        if(context.world.isClientSide){
            context.target.sendMessage(net.minecraft.network.chat.TextComponent("You are no longer immune to poison."),net.minecraft.Util.NIL_UUID)
        }
    }
}
