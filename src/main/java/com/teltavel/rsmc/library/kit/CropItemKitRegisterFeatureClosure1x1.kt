/*
 * Supplies the shared NoneFeatureConfiguration instance for a feature that takes no configuration.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

internal object CropItemKitRegisterFeatureClosure1x1 : () -> NoneFeatureConfiguration {
    override fun invoke(): NoneFeatureConfiguration = NoneFeatureConfiguration.INSTANCE
}
