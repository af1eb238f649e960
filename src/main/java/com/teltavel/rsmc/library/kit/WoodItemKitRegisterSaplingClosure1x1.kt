/*
 * Builds a sapling on the shared plant properties with randomTicks set, and overrides m_7100_ so
 * the kit's leaf particle behaviour runs for it.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.library.item.ItemFactories
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SaplingBlock
import net.minecraft.world.level.block.state.BlockState

// A sapling shows the particles of its leaves
internal class WoodItemKitRegisterSaplingClosure1x1(private val woodItemKit: WoodItemKit, private val particles: WoodParticles) : () -> Block {
    override fun invoke(): Block = object : SaplingBlock(ItemFactories.plantProperties.randomTicks()) {
        // There is no super call here, as with the leaves block, so particles.leaves alone decides
        // what this hook does.
        override fun m_7100_(state: BlockState, level: Level, pos: BlockPos, random: Random) =
            particles.leaves.animateTick(state, level, pos, random)
    }
}
