/*
 * Supplies the vanilla cutout-mipped render layer on demand.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.client.renderer.RenderType

internal object SeaweedItemKitRegisterPlantClosure1x1x1 : () -> RenderType {
    override fun invoke(): RenderType = RenderType.cutoutMipped()
}
