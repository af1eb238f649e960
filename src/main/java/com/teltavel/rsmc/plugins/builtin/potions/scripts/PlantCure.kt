/*
 * Cures a diseased farming block when the potion is used on it. onUse rejects blocks that are not
 * BlockEntityFarming and plants that report isHealthy. Otherwise it calls setCured with the
 * consumer and reports success. The potencies play no part here: the description is fixed and only
 * onUse is overridden.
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

class PlantCure : PotionScript {
    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component {
        return TextComponent("Use on plants to cure disease")
    }

    override fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage {
        val plant = context.world.m_7702_(pos) as? BlockEntityFarming
            ?: return BooleanMessage(false, TextComponent("That won't work on this."))

        if (plant.isHealthy) {
            return BooleanMessage(false, TextComponent("This plant is healthy and doesn't need to be cured."))
        }

        // Unlike GrowPlant, no ownership check comes before this call.
        plant.setCured(context.consumer)
        return BooleanMessage(true, TextComponent("The plant has been cured."))
    }
}
