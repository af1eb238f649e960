/*
 * Adds stamina by an amount computed from the potion's potencies alone, and refuses when
 * staminaPoints is already 100 or more. onConsume and getDescription both use getRestoreAmount,
 * which does not depend on the drinker's skills.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

class RestoreStamina : PotionScript {
    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val rsmc = context.consumer.getRsmc()
        val current = rsmc.staminaPoints
        if (current >= 100.0) {
            return BooleanMessage(false, TextComponent("You already have full stamina!"))
        }

        // The sum is assigned as it stands, so 90 plus 34 stores 124.
        rsmc.staminaPoints = current + getRestoreAmount(context.instance)
        return BooleanMessage(true, null)
    }

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component {
        return TextComponent("Restores ${getRestoreAmount(instance)} points of stamina")
    }

    private fun getRestoreAmount(instance: PotionEffectInstance): Int {
        // Dynamic 0.5 and static 1 give 15 × 2 + 4 = 34, and zero dynamic potency always gives 4.
        // toInt drops any fraction.
        return ((30.0 * instance.dynamicPotency) * (instance.staticPotency + 1) + 4).toInt()
    }
}
