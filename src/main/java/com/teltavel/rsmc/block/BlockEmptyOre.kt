/*
 * A block left where an ore was mined. It has a rock_type property that starts at STONE, and it
 * creates a BlockEntityEmptyOre. On the server, the shared ticker of that entity counts down and
 * restores the remembered ore. No ticker is returned when world.f_46443_ is set.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityEmptyOre
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.EnumProperty

// A mined-out ore; its block entity puts the ore back when the respawn time is over
class BlockEmptyOre(properties: BlockBehaviour.Properties) : Block(properties), EntityBlock {
    init {
        // ROCK_TYPE is added to the state definition by m_7926_ below. This line sets its default
        // value to STONE.
        m_49959_(m_49966_().m_61124_(ROCK_TYPE, RockType.STONE))
    }

    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.m_61104_(ROCK_TYPE)
    }

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity = BlockEntityEmptyOre(pos, state)

    @Suppress("UNCHECKED_CAST")
    override fun <T : BlockEntity?> m_142354_(world: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? =
        if (world.f_46443_) null else BlockEntityEmptyOre.ServerTicker as BlockEntityTicker<T>

    companion object {
        // Shared by all BlockEmptyOre instances. Its values are the RockType constants.
        val ROCK_TYPE: EnumProperty<RockType> = EnumProperty.create("rock_type", RockType::class.java)
    }
}
