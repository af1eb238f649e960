/*
 * A map from altar block to multiplier, filled by register and looked up through the block at a
 * position. Registering the same block again replaces its earlier multiplier.
 */
package com.teltavel.rsmc.block

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block

// What offering bones on a prayer altar multiplies their experience by
class PrayerAltarConfig(private val multiplier: Double) {
    fun getMultiplier(player: Player): Double = multiplier

    companion object {
        private val configs = HashMap<Block, PrayerAltarConfig>()

        fun register(block: Block, multiplier: Double) {
            configs[block] = PrayerAltarConfig(multiplier)
        }

        /**
         * Returns null when the block at pos was never registered.
         */
        fun getConfig(level: Level, pos: BlockPos): PrayerAltarConfig? = configs[level.m_8055_(pos).m_60734_()]
    }
}
