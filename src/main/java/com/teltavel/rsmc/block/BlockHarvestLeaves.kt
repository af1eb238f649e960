/*
 * Leaves block that, when used, gives the player its drops and places pickedBlock at a connected
 * position of this same block. That position comes from a breadth-first search through this block,
 * generatedLog and pickedBlock. Drops from the loot path come from pickedBlock's drop table
 * instead.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.LeavesBlock
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams
import net.minecraft.world.phys.BlockHitResult
import java.util.HashSet
import java.util.LinkedList
import java.util.Queue

class BlockHarvestLeaves(properties: BlockBehaviour.Properties, private val pickedBlock: () -> Block) : LeavesBlock(properties) {

    /**
     * Gives no drops when pickedBlock has no drop table, or when the f_81455_ parameter, read
     * after adding state and building with f_81421_, is not a LivingEntity.
     */
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        val dropTable = pickedBlock().dropTable ?: return emptyList()
        val entity = builder.m_78972_(LootContextParams.f_81461_, state)
            .m_78975_(LootContextParamSets.f_81421_)
            .m_78953_(LootContextParams.f_81455_) as? LivingEntity ?: return emptyList()
        return getDrops(dropTable, entity)
    }

    override fun m_6227_(state: BlockState, world: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult): InteractionResult {
        // Only acts when f_46443_ is false; otherwise it reports SUCCESS and changes nothing.
        if (world.f_46443_) return InteractionResult.SUCCESS

        val dropTable = this.dropTable
        // Uses this block's table, unlike m_7381_, and skips the stats step of autoInject.
        if(dropTable != null) {
            val list = getDrops(dropTable, player)
            autoInjectNoStats(world, player, pos, state, list)
        }

        // If no connected leaf of this block is found, pos itself becomes pickedBlock; if another
        // position is found, state is first written back at pos.
        val pickPos = getFurthestPosition(world, pos) ?: pos
        if(pickPos !== pos) {
            world.m_7731_(pos, state, 2)
        }
        world.m_7731_(pickPos, pickedBlock().m_49966_(), 2)

        return InteractionResult.SUCCESS
    }

    // Searches the connected leaves and returns the one of this block farthest (Manhattan distance) from pos.
    private fun getFurthestPosition(world: Level, pos: BlockPos): BlockPos? {
        val set = HashSet<BlockPos>()
        val checked = HashSet<BlockPos>()
        val queue: Queue<BlockPos> = LinkedList()
        queue.add(pos)
        while(queue.isNotEmpty()) {
            val p = queue.remove()
            if(checked.contains(p)) continue
            checked.add(p)
            Direction.values().forEach { queuePosition(set, queue, world, p.m_142300_(it)) }
        }
        // For pos (0,0,0) with candidates (1,0,0) and (2,1,0), the distances are 1 and 3, so
        // (2,1,0) is returned. Ties go to whichever one the HashSet yields first, and an empty set
        // gives null.
        return set.maxByOrNull { it.m_123333_(pos) }
    }

    /**
     * The walk stops at NOT positions. SELF positions become candidates, while RESPAWN ones are
     * only passed through, so logs and blocks already picked link the leaves without being chosen.
     */
    private fun queuePosition(set: MutableSet<BlockPos>, queue: Queue<BlockPos>, world: Level, pos: BlockPos) {
        val type = world.getConnectorType(pos)
        if(type == Connector.NOT) return
        if(type == Connector.SELF) {
            set.add(pos)
        }
        queue.add(pos)
    }

    private enum class Connector {
        NOT,
        SELF,
        RESPAWN
    }

    @Suppress("DEPRECATION")
    private fun Level.getConnectorType(pos: BlockPos): Connector {
        val block = m_8055_(pos).m_60734_()
        if(block == this@BlockHarvestLeaves) return Connector.SELF
        if(block == ItemLibrary.Wood.common.generatedLog) return Connector.RESPAWN
        if(block == pickedBlock()) return Connector.RESPAWN
        return Connector.NOT
    }
}
