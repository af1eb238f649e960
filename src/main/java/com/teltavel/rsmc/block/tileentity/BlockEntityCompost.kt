/*
 * Holds the compost's CompostData and the state of the block it replaced, and saves both to NBT.
 * Only the replaced block's registry name is stored, so after a reload previousState is that
 * block's default state, not the exact state it had.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.item.capability.CompostData
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.registries.ForgeRegistries

// Compost spread on the soil under a plant: the soil it replaced comes back when the plant is harvested
class BlockEntityCompost(pos: BlockPos, state: BlockState) : BlockEntity(BlockEntityLibrary.compost.get(), pos, state) {
    var previousState: BlockState? = null
    /**
     * A final instance that deserialize fills in place rather than replacing.
     */
    val compostData = CompostData()

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        tag.put(KEY_COMPOST, compostData.serialize())
        // When previousState is null, no name is written.
        previousState?.let { tag.putString(KEY_PREVIOUS, it.m_60734_().registryName.toString()) }
    }

    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        compostData.deserialize(tag.getCompound(KEY_COMPOST))
        previousState = ForgeRegistries.BLOCKS.getValue(ResourceLocation(tag.getString(KEY_PREVIOUS)))?.m_49966_()
    }

    private companion object {
        const val KEY_COMPOST = "compost"
        const val KEY_PREVIOUS = "previous"
    }
}
