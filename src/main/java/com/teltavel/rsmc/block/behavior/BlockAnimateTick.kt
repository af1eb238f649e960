/*
 * A one-method interface, so a lambda can serve as a block's animation tick. none is a shared
 * instance that does nothing.
 */
package com.teltavel.rsmc.block.behavior

import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

// The client-side particles of a block
fun interface BlockAnimateTick {
    fun animateTick(state: BlockState, level: Level, pos: BlockPos, rand: Random)

    companion object {
        val none = BlockAnimateTick { _, _, _, _ -> }
    }
}
