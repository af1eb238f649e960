/*
 * Implements an ore block that, when mined, turns the furthest connected ore of its vein into an
 * empty ore instead of the mined one, unless player.m_6047_() is true. getFurthestPosition does a
 * breadth-first walk using queuePosition and getConnectorType. The walk passes through live ores
 * of this block and through empty ores whose previousState is this block, but it only counts the
 * live ones. The chosen position gets the emptyOre default state with ROCK_TYPE set to rockType,
 * and its BlockEntityEmptyOre is initialised with respawnConfig and the mined state. Like the log
 * block, it refuses mining progress with a full inventory, builds drops from dropTable and cannot
 * be pushed.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityEmptyOre
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import java.util.LinkedList
import java.util.Queue

import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.PushReaction
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams
import net.minecraftforge.common.ForgeConfigSpec

class BlockOre(properties: BlockBehaviour.Properties,
               private val respawnConfig: ForgeConfigSpec.IntValue,
               private val rockType: RockType = RockType.STONE)
    : Block(properties) {

    override fun m_5880_(state: BlockState,
                         player: Player,
                         level: BlockGetter,
                         pos: BlockPos): Float {
        // Returning -1 stops mining while no slot is free. The notice uses the same
        // "lastNotify.emptySlots" key as the log block, limited through useCooldown with 80.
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

    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        // Returns an empty list when dropTable is null or the built context has no LivingEntity
        // under f_81455_; otherwise getDrops chooses the items.
        val dropTable = dropTable ?: return emptyList()

        val context = builder.m_78972_(LootContextParams.f_81461_, state)
                .m_78975_(LootContextParamSets.f_81421_)
        val entity = context.m_78953_(LootContextParams.f_81455_) as? LivingEntity ?: return emptyList()

        return getDrops(dropTable, entity)
    }

    override fun m_6240_(
        level: Level, player: Player, pos: BlockPos, state: BlockState, blockEntity: BlockEntity?, stack: ItemStack
    ) {
        // When player.m_6047_() is true, or no other live ore is found, the mined position itself
        // becomes the empty ore.
        val breakPos = if (player.m_6047_()) pos else getFurthestPosition(level, pos) ?: pos

        // The mined block is restored and the furthest connected ore of the vein is emptied instead
        if (breakPos !== pos) {
            level.m_7731_(pos, state, 2)
        }

        // The empty ore must be placed first, because the BlockEntityEmptyOre is read at breakPos
        // right after this call and initialised with the respawn value and the mined state.
        level.m_7731_(
            breakPos,
            (ItemLibrary.emptyOre.get() as BlockEmptyOre).m_49966_().m_61124_(BlockEmptyOre.ROCK_TYPE, rockType),
            2
        )

        (level.m_7702_(breakPos) as? BlockEntityEmptyOre)?.init(respawnConfig.get(), state)

        // The superclass handling runs last and receives the original pos and state, not breakPos.
        super.m_6240_(level, player, pos, state, blockEntity, stack)
    }

    override fun m_5537_(state: BlockState): PushReaction {
        // Pistons cannot move this block.
        return PushReaction.BLOCK
    }

    // Breadth-first search through connected ores and respawning ores of this type, picking the
    // ore with the greatest Manhattan distance from pos.
    private fun getFurthestPosition(world: Level, pos: BlockPos): BlockPos? {
        val positions = HashSet<BlockPos>()
        val checked = HashSet<BlockPos>()

        // A position can be queued more than once; the checked set skips repeats when they are
        // dequeued.
        val queue: Queue<BlockPos> = LinkedList()
        queue.add(pos)

        while (!queue.isEmpty()) {
            val p = queue.remove()

            if (p in checked) {
                continue
            }

            checked.add(p)

            for (direction in Direction.values()) {
                // This pos shadows the parameter only inside the loop; the distance below still
                // measures from the parameter.
                val pos = p.m_142300_(direction)

                queuePosition(positions, queue, world, pos)
            }
        }

        // Example: live ores at pos+x, pos+2x and pos+y give Manhattan distances 1, 2 and 1, so
        // pos+2x is returned. Ties go to HashSet iteration order, and an empty set gives null.
        return positions.maxByOrNull { it.m_123333_(pos) }
    }

    private fun queuePosition(positions: MutableSet<BlockPos>, queue: Queue<BlockPos>, world: Level, pos: BlockPos) {
        val type = getConnectorType(world, pos)

        if (type == Connector.NOT) {
            return
        }

        // Respawning ores are walked through but never added to positions. A vein split by
        // mined-out ores is still searched as one, but only live ores can be chosen.
        if (type == Connector.SELF) {
            positions.add(pos)
        }

        queue.add(pos)
    }

    /**
     * NOT stops the walk at that position, SELF is walked and collected, and RESPAWN is walked
     * only.
     */
    private enum class Connector {
        NOT, SELF, RESPAWN
    }

    private fun getConnectorType(world: Level, pos: BlockPos): Connector {
        val block = world.m_8055_(pos).m_60734_()

        if (block == this) {
            return Connector.SELF
        }

        if (block != ItemLibrary.emptyOre.get()) {
            return Connector.NOT
        }

        // An empty ore counts as RESPAWN only when its block entity holds a previousState whose
        // block is this instance; empty ores left by another BlockOre stay NOT.
        val tile = world.m_7702_(pos) as? BlockEntityEmptyOre ?: return Connector.NOT
        val previousState = tile.previousState ?: return Connector.NOT

        if (previousState.m_60734_() == this) {
            return Connector.RESPAWN
        }

        return Connector.NOT
    }
}
