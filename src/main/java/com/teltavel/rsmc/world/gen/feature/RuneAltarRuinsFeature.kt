package com.teltavel.rsmc.world.gen.feature

/**
 * Rune altar ruins in world generation; [GenerationType] is the choice offered by the config
 * (RSMCConfig.runeAltarGenerationType).
 */
object RuneAltarRuinsFeature {
    enum class GenerationType {
        /** Ruins are placed by chance anywhere in the overworld. */
        RANDOM,
        /** Ruins are placed by chance, each rune's nearest ruins kept near the world spawn. */
        SPAWN
    }
}
