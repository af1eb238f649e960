/*
 * Refills prayer points by an amount scaled with the drinker's Prayer level, and refuses when
 * points already meet the maximum. onConsume clamps the new total to maxPrayerPoints before
 * calling setPoints, while getDescription shows the unclamped amount.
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
import kotlin.math.min

class RestorePrayer : PotionScript {
    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val consumer = context.consumer
        val prayer = consumer.getRsmc().prayer

        val pts = prayer.prayerPoints
        val max = prayer.maxPrayerPoints
        if (pts >= max) {
            return BooleanMessage(false, TextComponent("Your prayer is already full!"))
        }

        val amount = getRestoreAmount(consumer, context.instance)
        // With 90 of 100 points and a restore of 40, min(130, 100) stores 100.
        val newPts = min(pts + amount, max)
        prayer.setPoints(consumer, newPts)
        return BooleanMessage(true, null)
    }

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component {
        return TextComponent("Restores ${getRestoreAmount(consumer, instance)} prayer points")
    }

    private fun getRestoreAmount(consumer: LivingEntity, instance: PotionEffectInstance): Float {
        val level = consumer.getRsmc().skills.getOrNull(Skills.PRAYER)?.currentLevel ?: 0
        // The level is doubled before scaling: static 1 and dynamic 0.01 at level 50 give (1 + 1)
        // × 20 = 40.0. A missing Prayer entry counts as level 0.
        return floor((instance.staticPotency + (instance.dynamicPotency * level * 2)) * 20).toFloat()
    }
}
