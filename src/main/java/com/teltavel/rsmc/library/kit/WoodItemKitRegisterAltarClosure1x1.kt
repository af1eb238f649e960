package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.PrayerAltarConfig
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

// A prayer altar of planks; a better wood multiplies the bones' experience more (guess: from 2x up by tier)
internal class WoodItemKitRegisterAltarClosure1x1(
    private val register: WoodItemKitRegisterClosure,
    private val woodItemKit: WoodItemKit
) : () -> Block {
    override fun invoke(): Block = Block(BlockBehaviour.Properties.copy(register.planks.get())).also {
        PrayerAltarConfig.register(it, 2.0 + (woodItemKit.tierValue - 1.0) * 0.25)
    }
}
