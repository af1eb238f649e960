/*
 * Supplies block properties for plants and leaves, and registers the farming blocks that seeds
 * grow in, keeping them in farmingBlocks.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockFarming
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.tint
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.FluidState
import net.minecraft.world.level.material.Material
import net.minecraftforge.registries.RegistryObject

object ItemFactories {
    /**
     * A getter, so each read builds new Properties and changes made by one caller do not reach
     * another.
     */
    val plantProperties: BlockBehaviour.Properties
        get() = BlockBehaviour.Properties.of(Material.PLANT).noCollission().instabreak().sound(SoundType.CROP)

    val leavesProperties: BlockBehaviour.Properties
        get() = BlockBehaviour.Properties.of(Material.LEAVES).strength(0.2f).randomTicks().sound(SoundType.GRASS).noOcclusion()

    // The blocks planted seeds grow in (see BlockEntityFarming)
    val farmingBlocks = ArrayList<RegistryObject<Block>>()

    /**
     * Each farming block is tinted with colorHandler when built and listed in farmingBlocks at
     * registration; by default it uses plant properties and no fluid.
     */
    fun farming(
        name: String,
        colorHandler: BlockColorDelegate,
        properties: BlockBehaviour.Properties = plantProperties,
        fluid: FluidState? = null
    ): RegistryObject<Block> =
        ItemLibrary.block<Block>(name) { BlockFarming(properties, fluid).tint(colorHandler) }.also { farmingBlocks += it }
}
