/*
 * A plain block whose animation tick is handed to the BlockAnimateTick it was built with, so logs
 * can share this class and differ only in particles.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState

open class BlockLogBase(properties: BlockBehaviour.Properties, private val particles: BlockAnimateTick) : Block(properties) {
    override fun m_7100_(state: BlockState, level: Level, pos: BlockPos, random: Random) {
        particles.animateTick(state, level, pos, random)
    }
}
