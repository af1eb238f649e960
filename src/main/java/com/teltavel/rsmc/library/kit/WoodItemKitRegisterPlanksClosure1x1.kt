/*
 * Builds planks as a log-base block with wood material and the kit's hardness.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockLogBase
import com.teltavel.rsmc.block.behavior.WoodParticles
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.material.Material

// Planks keep the particles and light of their wood
internal class WoodItemKitRegisterPlanksClosure1x1(private val particles: WoodParticles, private val woodItemKit: WoodItemKit, private val light: Int) : () -> Block {
    /**
     * The light function ignores the state, so every planks state gives the same level.
     */
    override fun invoke(): Block =
        BlockLogBase(WoodItemKit.logProps(Material.WOOD, woodItemKit.hardness).lightLevel { light }, particles.log)
}
