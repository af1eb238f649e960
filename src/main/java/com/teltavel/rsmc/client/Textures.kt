/*
 * Passes a texture location's path to the plugin manager and registers the data its callback
 * supplies at that same location; missing is a fixed fallback location.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.plugins.RSMCPlugins
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

object Textures {
    val missing = ResourceLocation("rsmc", "textures/missing.png")

    @OnlyIn(Dist.CLIENT)
    fun checkAndLoad(location: ResourceLocation) {
        RSMCPlugins.pluginManager.uploadTexture(location.m_135815_()) { ByteArrayTexture.loadTextureForLocation(it, location) }
    }
}
