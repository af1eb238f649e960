/*
 * Cures poison or weakens venom when the potion is drunk, and grants antipoison immunity in the
 * other cases. onConsume checks poison first, then venom, then falls back to immunity alone, and
 * every branch reports success. getDuration sets both the immunity length and the figure in the
 * description.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import com.teltavel.rsmc.statuseffects.getStatusEffect
import com.teltavel.rsmc.statuseffects.removeStatusEffect
import com.teltavel.rsmc.statuseffects.StatusEffectInstance

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

import kotlin.math.floor

class CurePoison : PotionScript {
    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val duration = getDuration(context.instance)
        val consumer = context.consumer

        val poison = consumer.getStatusEffect("poison")
        if (poison != null) {
            consumer.removeStatusEffect("poison")
            applyAntiPoison(consumer, duration)
            return BooleanMessage(true, TextComponent("The poison has been cured."))
        }
        // Venom is only reached when no poison is present. It is swapped for a poison that keeps
        // the venom's spacing, uuid and amount, with decay 0.2, and this branch grants no
        // immunity.
        val venom = consumer.getStatusEffect("venom")
        if (venom != null) {
            consumer.removeStatusEffect("venom")
            consumer.applyStatusEffect(
                StatusEffectInstance(
                    "poison",
                    venom.spacing,
                    venom.uuid,
                    mutableMapOf("amount" to venom["amount"], "decay" to 0.2)
                )
            )
            return BooleanMessage(true, TextComponent("The venom has been reduced to poison."))
        }

        applyAntiPoison(consumer, duration)
        return BooleanMessage(true, null)
    }

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component {
        return TextComponent("Cures poison and provides immunity for ${getDuration(instance)} seconds")
    }

    /**
     * Seconds of immunity: static 2 and dynamic 0.01 give floor(20 + 10) = 30, and times 3 that is
     * 90.
     */
    private fun getDuration(instance: PotionEffectInstance) = floor(
        (10 * instance.staticPotency) + (1000 * instance.dynamicPotency)
    ).toInt() * 3

    private fun applyAntiPoison(entity: LivingEntity, duration: Int) {
        // Seconds are multiplied by 20 to get ticks, so 90 seconds becomes 1800.
        entity.applyStatusEffect(StatusEffectInstance("antipoison", duration * 20, entity.m_142081_(), mutableMapOf()))
    }
}
