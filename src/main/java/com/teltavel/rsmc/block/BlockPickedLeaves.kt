/*
 * A leaves block that also carries the sapling growth stage and regrows into another leaves block.
 * Its default state is built in init through a small builder where index assignments collect into
 * pendingState. On random ticks that pass a one-in-seven roll, grow moves stage 0 to 1, and the
 * next such tick swaps in fullBlock's leaves. Drops from a player break go through autoInject.
 */
package com.teltavel.rsmc.block

import java.util.Random

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.LeavesBlock
import net.minecraft.world.level.block.SaplingBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.Property

class BlockPickedLeaves(properties: Properties, private val fullBlock: () -> Block) : LeavesBlock(properties) {

    /**
     * Set only while defaultState runs, and null at all other times.
     */
    private var pendingState: BlockState? = null

    private fun Block.defaultState(block: BlockState.() -> Unit) {
        val base = stateDefinition.any()
        pendingState = base
        base.apply(block)
        // States are immutable, so the state that gets registered is the last one the setters
        // built.
        registerDefaultState(pendingState ?: base)
        pendingState = null
    }

    private operator fun <T : Comparable<T>> BlockState.get(property: Property<T>): T {
        return getValue(property)
    }
    /**
     * Each assignment chains from pendingState rather than from the receiver, so successive
     * assignments add up.
     */
    private operator fun <T : Comparable<T>, V : T> BlockState.set(property: Property<T>, value: V) {
        pendingState = (pendingState ?: this).setValue(property, value)
    }

    init {
        defaultState {
            // This works because the base constructor has already run createBlockStateDefinition,
            // which adds STAGE.
            this[SaplingBlock.STAGE] = 0
            this[PERSISTENT] = true
            this[DISTANCE] = 1
        }
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        super.createBlockStateDefinition(builder)
        builder.add(
            SaplingBlock.STAGE
        )
    }

    override fun playerDestroy(world: Level, player: Player, pos: BlockPos, state: BlockState, te: BlockEntity?, stack: ItemStack) {
        // If dropTable or getDrops gives null, autoInject is not called.
        dropTable?.let { getDrops(it, player) }?.let {
            autoInject(world, player, pos, state, it)
        }
    }

    override fun isRandomlyTicking(state: BlockState): Boolean {
        return true
    }

    override fun randomTick(state: BlockState, world: ServerLevel, pos: BlockPos, random: Random) {
        if (!world.isAreaLoaded(pos, 1)) return
        // Only one roll in seven, a value of 0 from 0 to 6, goes on to grow.
        if (random.nextInt(7) != 0) return
        grow(world, pos, state)
    }

    // First advances the stage, then turns back into the full leaves block
    private fun grow(world: Level, pos: BlockPos, state: BlockState) {
        // STAGE holds only 0 and 1. Two growth ticks run stage 0, then stage 1, then the full
        // leaves at distance 1.
        val newState =
            if (state[SaplingBlock.STAGE] == 0) state.cycle(SaplingBlock.STAGE)
            else fullBlock.invoke().defaultBlockState().setValue(DISTANCE, 1)
        world.setBlock(pos, newState, 2)
    }
}
