/*
 * Restores points to the drinker by an amount scaled with Constitution, and refuses when
 * m_21223_() already reaches m_21233_(). onConsume and getDescription share getRestoreAmount, so
 * the tooltip shows the same figure that is passed to m_5634_.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.skill.Skills

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

import kotlin.math.floor

class RestoreHealth : PotionScript {
    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val consumer = context.consumer

        if (consumer.m_21223_() >= consumer.m_21233_()) {
            return BooleanMessage(false, TextComponent("Your health is already full!"))
        }

        val amount = getRestoreAmount(context.instance, consumer)
        consumer.m_5634_(amount)
        return BooleanMessage(true, null)
    }

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component {
        return TextComponent("Restores ${getRestoreAmount(instance, consumer)} points of health")
    }

    private fun getRestoreAmount(instance: PotionEffectInstance, consumer: LivingEntity): Float {
        // A consumer with no Constitution entry counts as level 0, which leaves only the static
        // potency.
        val level = consumer.getRsmc().skills.getOrNull(Skills.CONSTITUTION)?.currentLevel ?: 0
        // Static 2 and dynamic 0.05 at level 40 give (2 + 2) × 10 = 40.0.
        return floor((instance.staticPotency + (instance.dynamicPotency * level)) * 10).toFloat()
    }
}
