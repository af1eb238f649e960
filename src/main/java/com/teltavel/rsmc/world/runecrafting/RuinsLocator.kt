/*
 * Records and queries where each rune's ruins block sits, using the server world's saved data
 * under "blockPositions", which is created on first access. Calls on a non-server level return
 * null or do nothing. Dimension lookups go through findNearestRuins, which also prunes stored
 * positions whose block has changed.
 */
package com.teltavel.rsmc.world.runecrafting

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.world.BlockPositionData
import com.teltavel.rsmc.world.getSpawn

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.Heightmap

object RuinsLocator {
    /**
     * Gets the stored ruin locations of every rune type in this world.
     */
    fun getRuins(world: Level): Map<Block, List<BlockPos>>? {
        // Each rune's ruins block maps to its stored positions, and the result is null only for a
        // non-server level.
        return (world as? ServerLevel)?.let { getBlockPositions(it) }?.let { positions ->
            ItemLibrary.Rune.associate { rune -> rune.ruins to positions.getPositions(rune.ruins) }
        }
    }

    fun addAltarRuins(world: Level, block: Block, pos: BlockPos) {
        val world = world as? ServerLevel ?: return
        val positions = getBlockPositions(world)
        LOGGER.info("placing $block at $pos")
        positions.addPosition(block, pos)
    }

    private fun getBlockPositions(world: ServerLevel) =
        world.dataStorage
            .computeIfAbsent(BlockPositionData::load, ::BlockPositionData, "blockPositions")

    fun getRuinsCount(world: ServerLevel, block: Block) =
        getBlockPositions(world).getPositions(block).size

    fun findRuinsForLevel(world: Level, key: Level): BlockPos? {
        // A path like "runecrafting/x" becomes "x", the key used to find the rune.
        val keyString = key.dimension().location().path.replace("runecrafting/", "")
        val rune = ItemLibrary.Rune[keyString] ?: return null
        val spawn = findNearestRuins(rune, world, world.getSpawn()) ?: return null
        // nextInt(11) - 5 yields -5 to 5, so the result lands in an 11 by 11 square centred on the
        // ruins.
        val x = world.random.nextInt(11) - 5
        val z = world.random.nextInt(11) - 5
        val location = spawn.offset(x, 0, z)
        // Loading the chunk first lets the heightmap query see generated terrain.
        world.getChunkAt(location)
        return world.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, location)
    }

    fun removePos(world: Level, target: Block, pos: BlockPos) {
        val world = world as? ServerLevel ?: return
        val positions = getBlockPositions(world) ?: return
        positions.removeAll(target, setOf(pos))
    }

    /**
     * Finds the nearest ruins to a given position, dropping stored locations that no longer hold the ruins block.
     */
    fun findNearestRuins(runeItemKit: RuneItemKit, world: Level, pos: BlockPos): BlockPos? {
        val world = world as? ServerLevel ?: return null
        val ruins = runeItemKit.ruins
        val positionData = getBlockPositions(world) ?: return null
        val locations = positionData.getPositions(ruins).takeIf { it.isNotEmpty() } ?: return null
        val locationsToRemove = HashSet<BlockPos>()
        val tempLocations = HashSet<BlockPos>()

        // Live block checks split positions into stale and valid sets, and stale ones are removed
        // in one call after the loop.
        for (p in locations) {
            val block = world.getBlockState(p).block

            if (block != ruins) {
                locationsToRemove.add(p)
            } else {
                tempLocations.add(p)
            }
        }

        positionData.removeAll(ruins, locationsToRemove)
        // Squared distance keeps the same ordering as true distance without a square root, so an
        // offset of (3, 0, 4) scores 25.
        return tempLocations.minByOrNull { p ->
            val x = p.x - pos.x
            val y = p.y - pos.y
            val z = p.z - pos.z
            x * x + y * y + z * z
        }
    }
}
