/*
 * Implements a log block whose break handling replaces a different connected log instead of the
 * one hit, and plants a sapling only when no other log of this block is connected. After the
 * superclass handling, breakFurthestBlock walks neighbours through getFurthestPosition, check and
 * checkPosition. It then puts the original state back at the hit position and replaces the end log
 * with the default state of Blocks.f_50016_. A replant boolean property, registered in m_7926_ and
 * true by default, gates the sapling. m_5880_ returns -1 while the player has no empty slot, and
 * m_7381_ builds drops from dropTable for a living entity.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BooleanProperty
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams

class BlockLogGen(properties: BlockBehaviour.Properties,
                  particles: BlockAnimateTick,
                  private val getSapling: () -> Block) : BlockLogBase(properties, particles) {

    /**
     * Binds wood::sapling, so the kit's sapling is read each time a replant happens, not once at
     * construction.
     */
    constructor(properties: BlockBehaviour.Properties, particles: BlockAnimateTick, wood: WoodItemKit)
            : this(properties, particles, wood::sapling)

    companion object {
        val replant = BooleanProperty.m_61465_("replant")
    }

    /**
     * Setting replant on the default state depends on m_7926_ having added the property to the
     * builder; without that, there is no replant property to set.
     */
    init {
        m_49959_(m_49966_().m_61124_(replant, true))
    }

    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {
        super.m_7926_(builder)

        builder.m_61104_(replant)
    }

    override fun m_6240_(level: Level,
                         player: Player,
                         pos: BlockPos,
                         state: BlockState,
                         blockEntity: BlockEntity?,
                         stack: ItemStack) {
        super.m_6240_(level, player, pos, state, blockEntity, stack)

        // Only the last connected log reaches the replant step. If another log is reachable, that
        // one is replaced and the hit position keeps its log, so no sapling is placed.
        if (breakFurthestBlock(level, pos, state)) {
            return
        }

        if (!state.get(replant)) {
            return
        }

        // The sapling goes in only if its default state passes the m_60710_ check at pos;
        // otherwise the position stays as the superclass handling left it.
        val sapling = getSapling().m_49966_()
        if (sapling.m_60710_(level, pos)) {
            level.m_7731_(pos, sapling, 2)
        }
    }

    override fun m_5880_(state: BlockState,
                         player: Player,
                         level: BlockGetter,
                         pos: BlockPos): Float {
        // With a full inventory the block reports -1. A notice is sent only when useCooldown for
        // this key with 80 returns false and player.f_19853_.f_46443_ is true.
        if (!PlayerInventoryManager(player).hasEmptySlots) {
            if (!useCooldown(player, "lastNotify.emptySlots", 80)) {
                if (player.f_19853_.f_46443_) {
                    player.m_6352_(TranslatableComponent("info.inventory.full"), Util.f_137441_)
                }
            }

            return -1F
        }

        return super.m_5880_(state, player, level, pos)
    }

    // Depth-first search for the most distant connected log of this type; returns pos itself if there is none.
    private fun getFurthestPosition(positions: MutableSet<BlockPos>, world: Level, pos: BlockPos): BlockPos {
        // Marking pos visited before its neighbours are examined stops the walk from coming back
        // through it.
        positions.add(pos)

        // Any candidate that passes check ends the loop, so at each step the walk follows the
        // first unvisited log and returns the position where none is left. For example, a chain
        // pos, A, B returns B.
        for (next in sequence(BlockLogGenGetFurthestPositionClosure(pos))) {
            check(positions, world, next)?.let { return it }
        }

        return pos
    }

    private fun checkPosition(positions: Set<BlockPos>, world: Level, pos: BlockPos): Boolean {
        // Requires exactly this block instance, so logs of another BlockLogGen are not followed.
        return pos !in positions && world.m_8055_(pos).m_60734_() == this
    }

    private fun check(positions: MutableSet<BlockPos>, world: Level, pos: BlockPos): BlockPos? {
        return if (checkPosition(positions, world, pos)) getFurthestPosition(positions, world, pos) else null
    }

    private fun breakFurthestBlock(world: Level, pos: BlockPos, state: BlockState): Boolean {
        val lastPos = getFurthestPosition(HashSet(), world, pos)

        // Identity comparison works because getFurthestPosition returns its own argument when no
        // other log is reached.
        if (lastPos === pos) {
            return false
        }

        // The hit position gets its original state back before the far log is replaced, so the
        // count of logs drops at the far end rather than at the hit point.
        world.m_7731_(pos, state, 2)
        world.m_7731_(lastPos, Blocks.f_50016_.m_49966_(), 2)

        return true
    }

    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        // Nothing drops without a dropTable, or when the context has no LivingEntity under
        // LootContextParams.f_81455_.
        val dropTable = dropTable ?: return emptyList()

        // The block state is added to the builder before it is built with
        // LootContextParamSets.f_81421_, so getDrops receives a context that holds it.
        val context = builder.m_78972_(LootContextParams.f_81461_, state)
                .m_78975_(LootContextParamSets.f_81421_)
        val entity = context.m_78953_(LootContextParams.f_81455_) as? LivingEntity ?: return emptyList()

        return getDrops(dropTable, entity)
    }
}
