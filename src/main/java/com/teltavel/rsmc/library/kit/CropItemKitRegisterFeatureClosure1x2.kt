package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature

// The wild crop (and a fully grown planted one) is the kit's plant block
internal class CropItemKitRegisterFeatureClosure1x2(private val kit: CropItemKit) : () -> SingleBlockFeature {
    override fun invoke(): SingleBlockFeature = SingleBlockFeature { kit.plant }
}
