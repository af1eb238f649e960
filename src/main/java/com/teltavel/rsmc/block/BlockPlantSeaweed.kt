/*
 * A crop block that grows underwater: it always reports being filled with water, it survives only
 * where both its own cell and the cell above hold water, and it accepts no further liquid.
 */
package com.teltavel.rsmc.block

import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.LiquidBlockContainer
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.Fluid
import net.minecraft.world.level.material.FluidState
import net.minecraft.world.level.material.Fluids

class BlockPlantSeaweed(properties: Properties) : BlockCrop(properties), LiquidBlockContainer {


    override fun getFluidState(state: BlockState): FluidState {
        return Fluids.WATER.defaultFluidState()
    }

    override fun canSurvive(state: BlockState, world: LevelReader, pos: BlockPos): Boolean {
        // Both water checks run before the crop's own survival rules, so a plant in a pool one
        // block deep fails even if those rules would pass.
        if (!world.getFluidState(pos).`is`(Fluids.WATER)) return false
        if (!world.getFluidState(pos.above()).`is`(Fluids.WATER)) return false
        return super.canSurvive(state, world, pos)
    }

    /**
     * Returning false here and in placeLiquid means no liquid can be placed into this block.
     */
    override fun canPlaceLiquid(worldIn: BlockGetter, pos: BlockPos, state: BlockState, fluidIn: Fluid): Boolean {
        return false
    }

    override fun placeLiquid(worldIn: LevelAccessor, pos: BlockPos, state: BlockState, fluidStateIn: FluidState): Boolean {
        return false
    }
}
