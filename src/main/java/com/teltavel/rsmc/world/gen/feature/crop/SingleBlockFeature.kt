/*
 * Defines a world-gen feature that sets one block at the placement origin, with no check on what
 * was there before.
 */
package com.teltavel.rsmc.world.gen.feature.crop

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

// A wild plant: one block at the position its placement picked
class SingleBlockFeature(private val block: () -> Block) : Feature<NoneFeatureConfiguration>() {
    /**
     * block is a function called at each placement, so the block is looked up only when the
     * feature runs.
     */
    override fun place(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean =
        context.level().m_7731_(context.origin(), block().m_49966_(), 2)
}
