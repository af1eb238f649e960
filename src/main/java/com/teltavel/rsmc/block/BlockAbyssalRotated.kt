/*
 * Gives an abyss obstacle a direction property so it can be placed facing different ways. The
 * state definition registers the property, the constructor makes NORTH the default, and placement
 * sets the direction from the placing context. All the obstacle behaviour comes unchanged from
 * BlockAbyssal.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.skill.Skill
import net.minecraft.core.Direction
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties

class BlockAbyssalRotated(
    properties: BlockBehaviour.Properties,
    isRightClick: Boolean,
    key: String,
    requiredSkill: () -> Skill
) : BlockAbyssal(properties, isRightClick, key, requiredSkill) {
    init {
        // Minecraft's Block constructor builds the state definition through m_7926_ before this
        // init runs, so the property already exists when its default is set here.
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH))
    }

    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.m_61104_(BlockStateProperties.f_61374_)
    }

    override fun m_5573_(context: BlockPlaceContext): BlockState? {
        // The direction comes from the placement context and is inverted with m_122424_, not
        // copied from it.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_().m_122424_())
    }
}
