/*
 * Builds a door block whose properties copy the kit's registered planks block, with occlusion
 * turned off; register.planks must already hold a block when invoke runs.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.DoorBlock
import net.minecraft.world.level.block.state.BlockBehaviour

internal class WoodItemKitRegisterDoorClosure1x1(private val register: WoodItemKitRegisterClosure, private val woodItemKit: WoodItemKit) : () -> Block {
    override fun invoke(): Block {
        val props = BlockBehaviour.Properties.copy(register.planks.get())
        return DoorBlock(props.noOcclusion())
    }
}
