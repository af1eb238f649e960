/*
 * Defines a world-gen feature that replaces one block at the placement origin with ItemLibrary's
 * seaweed plant, but only where the block already there passes a check.
 */
package com.teltavel.rsmc.world.gen.feature.crop

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

// Wild seaweed: grows only in water
object SeaweedFeature : Feature<NoneFeatureConfiguration>() {
    override fun place(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        val level = context.level()
        val pos = context.origin()
        // For any other block, placement returns false and leaves the level unchanged.
        if (level.getBlockState(pos).m_60734_() != Blocks.f_49990_) return false
        // The feature succeeds exactly when this block set succeeds.
        return level.m_7731_(pos, ItemLibrary.seaweed.plant.m_49966_(), 2)
    }
}
