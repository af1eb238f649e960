package com.teltavel.rsmc.world.gen.feature

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.runecrafting.RuinsLocator
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

/**
 * Rune altar ruins in world generation: when the config enables them, one in [RSMCConfig.runeRuinsChance] placements
 * puts a rune's ruins on the surface and stores its position for [RuinsLocator]. [GenerationType] is the choice
 * offered by the config (RSMCConfig.runeAltarGenerationType).
 */
object RuneAltarRuinsFeature : Feature<NoneFeatureConfiguration>() {
    enum class GenerationType {
        /** Ruins are placed by chance anywhere in the overworld. */
        RANDOM,
        /** Ruins are placed by chance, each rune's nearest ruins kept near the world spawn. */
        SPAWN
    }

    override fun place(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        if (!RSMCConfig.enableRuneAltarRuins.get()) return false
        val region = context.level()
        val world = region.level
        val random = context.random()
        // Placement passes once in runeRuinsChance tries, e.g. a chance of 50 passes on about 2%
        // of calls. A chance below 1 makes nextInt throw.
        if (random.nextInt(RSMCConfig.runeRuinsChance.get()) != 0) return false

        // With no runes nothing is placed, so the list is never empty below.
        val runes = ItemLibrary.Rune.toList().takeIf { it.isNotEmpty() } ?: return false
        // SPAWN: the rune with the fewest ruins goes first, so the ruins generated first (around spawn) cover every rune
        val rune = when (RSMCConfig.runeAltarGenerationType.get()) {
            // minByOrNull is null only for an empty list, which was ruled out above. Any other
            // type falls through to a random rune.
            GenerationType.SPAWN -> runes.minByOrNull { RuinsLocator.getRuinsCount(world, it.ruins) }
            else -> null
        } ?: runes[random.nextInt(runes.size)]

        // Ruins go on the top surface of the origin's column, measured by the worldgen heightmap.
        val pos = region.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, context.origin())
        // If the block is not set, nothing is recorded, so RuinsLocator only lists ruins that were
        // actually placed.
        if (!region.m_7731_(pos, rune.ruins.m_49966_(), 2)) return false
        RuinsLocator.addAltarRuins(world, rune.ruins, pos)
        return true
    }
}
