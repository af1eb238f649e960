package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.block.behavior.WoodParticles
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.material.Material

// A better wood gives a bin more compost points to allocate (guess: one per tier)
internal class WoodItemKitRegisterBinClosure1x1(private val particles: WoodParticles, private val woodItemKit: WoodItemKit) : () -> Block {
    override fun invoke(): Block =
        BlockCompostBin(WoodItemKit.logProps(Material.WOOD, woodItemKit.hardness), woodItemKit.tierValue.toInt().coerceAtLeast(1))
}
