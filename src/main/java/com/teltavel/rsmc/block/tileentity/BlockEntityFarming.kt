/*
 * Counts a planted seed's growth in ServerTicker and then replaces it with its plant's feature.
 * Each tick adds one to the count, and every multiple of the plant's timer brings a disease roll.
 * A diseased seed stops counting until setCured. Once the count reaches timer times growthMax,
 * grow replaces the seed's block and places the feature there. The owner, the count and the
 * disease flag are saved in the block entity's tag.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.skill.farming.data.PlantData
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraft.world.level.material.Fluids
import java.util.UUID

/**
 * A planted seed: grows phase by phase (as its [PlantData] says) while healthy, then turns into its plant.
 */
class BlockEntityFarming(pos: BlockPos, state: BlockState) : BlockEntity(BlockEntityLibrary.farming.get(), pos, state) {
    private var owner: UUID? = null
    private var ticks = 0
    var isDiseased = false
        private set

    val isHealthy get() = !isDiseased
    val plantData get() = PlantData.forFarming(blockState.m_60734_())
    /**
     * This is false while the block has no plant data. With timer 100 and growthMax 4, the seed is
     * done at a count of 400.
     */
    val isFinishedGrowing get() = plantData?.let { ticks >= it.timer * it.growthMax } ?: false

    fun plant(entity: Entity) {
        owner = entity.m_142081_()
        m_6596_()
    }

    fun isOwner(entity: Entity) = entity.m_142081_() == owner

    fun setCured(entity: Entity) {
        isDiseased = false
        m_6596_()
    }

    /**
     * This jumps the count without making any rolls: from 95, an offset of 10 lands on 105, so the
     * roll at 100 never happens.
     */
    fun addTimeOffset(ticks: Int) {
        this.ticks += ticks
        m_6596_()
    }

    // Each new phase may bring disease; compost's disease resistance lowers the chance (guess: by its points)
    private fun rollDisease(level: Level, data: PlantData) {
        val compost = level.m_7702_(m_58899_().m_7495_()) as? BlockEntityCompost
        val resistance = compost?.compostData?.getValue(CompostAttribute.diseaseResistance) ?: 0
        // The chance is the plant's modifier divided by one more than the resistance, so without a
        // compost block entity the full modifier applies.
        if (level.f_46441_.nextDouble() < data.modifier / (1 + resistance)) isDiseased = true
    }

    private fun grow(level: Level, data: PlantData) {
        val pos = m_58899_()
        // The replacement block depends on whether the seed's state holds water, and the feature
        // is placed on that same spot.
        val water = blockState.getFluidState().`is`(Fluids.WATER)
        level.m_7731_(pos, (if (water) Blocks.f_49990_ else Blocks.f_50016_).m_49966_(), 3)
        data.feature().place(FeaturePlaceContext(level as ServerLevel, level.f_46441_, pos, NoneFeatureConfiguration.INSTANCE))
    }

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        owner?.let { tag.putUUID(KEY_OWNER, it) }
        tag.putInt(KEY_TICKS, ticks)
        tag.putBoolean(KEY_DISEASED, isDiseased)
    }

    /**
     * A missing owner reads back as null, and a missing count and disease flag read as 0 and
     * false.
     */
    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        owner = if (tag.hasUUID(KEY_OWNER)) tag.getUUID(KEY_OWNER) else null
        ticks = tag.getInt(KEY_TICKS)
        isDiseased = tag.getBoolean(KEY_DISEASED)
    }

    object ServerTicker : BlockEntityTicker<BlockEntityFarming> {
        override fun tick(level: Level, pos: BlockPos, state: BlockState, blockEntity: BlockEntityFarming) {
            val data = blockEntity.plantData ?: return
            if (blockEntity.isDiseased) return
            // Disease is checked first, so a diseased seed never becomes its plant, even with a
            // complete count. With timer 100 and growthMax 4, rolls fall at 100, 200, 300 and 400,
            // and growth comes on the tick after that.
            if (blockEntity.isFinishedGrowing) return blockEntity.grow(level, data)
            if (++blockEntity.ticks % data.timer == 0) blockEntity.rollDisease(level, data)
            blockEntity.m_6596_()
        }
    }

    private companion object {
        const val KEY_OWNER = "owner"
        const val KEY_TICKS = "ticks"
        const val KEY_DISEASED = "diseased"
    }
}
