/*
 * Lets the potion be used on a farming block to shorten its remaining growth. onUse runs its
 * checks in a fixed order (wrong block, not the owner, diseased, already grown) and returns on the
 * first failure. Only an unfinished, undiseased plant owned by the consumer gets the time offset.
 * getGrowthTicks also supplies the description's figure.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.scripts.BooleanMessage

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

import kotlin.math.floor

class GrowPlant : PotionScript {
    private fun getGrowthTicks(instance: PotionEffectInstance): Int {
        // Static 1 and dynamic 0.05 give floor(80 × 1.5) = 120 ticks, which the description shows
        // as 6.0 seconds.
        return floor((20 * instance.staticPotency * 4) * (1 + (10 * instance.dynamicPotency))).toInt()
    }

    /**
     * A null message yields a result that carries no chat component.
     */
    private fun getResult(success: Boolean, message: String?): BooleanMessage {
        val component = message?.let { TextComponent(it) }
        return BooleanMessage(success, component)
    }

    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component {
        return TextComponent("Decreases plant growth time by ${getGrowthTicks(instance) / 20.0} seconds")
    }

    override fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage {
        val plant = context.world.m_7702_(pos) as? BlockEntityFarming
            ?: return getResult(false, "That won't work on this!")

        if (!plant.isOwner(context.consumer)) {
            return getResult(false, "This doesn't belong to you!")
        }
        if (plant.isDiseased) {
            return getResult(false, "This plant needs cured.")
        }
        if (plant.isFinishedGrowing) {
            return getResult(false, "This plant has already finished growing!")
        }
        plant.addTimeOffset(getGrowthTicks(context.instance))
        return getResult(true, null)
    }
}
