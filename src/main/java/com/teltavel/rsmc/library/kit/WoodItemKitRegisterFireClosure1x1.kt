package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockFire
import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.library.item.ItemFactories
import net.minecraft.world.level.block.Block

// Guess: a better wood burns longer (30 s per tier) and adds a percent per tier to the cooking success rate
internal class WoodItemKitRegisterFireClosure1x1(private val woodItemKit: WoodItemKit, private val particles: WoodParticles) : () -> Block {
    /**
     * Burn time is tierValue * 600 truncated, e.g. tier 2.0 gives 1200 and 0.0 gives 0. The next
     * argument is tierValue / 100, e.g. 2.0 gives 0.02.
     */
    override fun invoke(): Block =
        BlockFire(ItemFactories.plantProperties, (woodItemKit.tierValue * 600).toInt(), woodItemKit.tierValue / 100.0, particles.fire)
}
