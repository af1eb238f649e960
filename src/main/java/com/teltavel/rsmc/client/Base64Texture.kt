/*
 * Builds a client-side texture from image data held as a Base64 string and registers it in the
 * game's texture manager under a given location, replacing whatever was stored there. The
 * overridden m_6704_ decodes the string again each time it runs and ignores the resource manager
 * it is passed.
 */
package com.teltavel.rsmc.client

import com.mojang.blaze3d.platform.NativeImage
import com.mojang.blaze3d.platform.TextureUtil
import java.io.ByteArrayInputStream
import java.util.Base64
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.texture.SimpleTexture
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.packs.resources.ResourceManager
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class Base64Texture(private val imageString: String, textureResourceLocation: ResourceLocation)
    : SimpleTexture(textureResourceLocation)
{
    override fun m_6704_(manager: ResourceManager) {
        // Malformed Base64 makes decode throw IllegalArgumentException. The first use closes the
        // byte stream once m_85058_ returns, and the second closes the image after the upload
        // block.
        ByteArrayInputStream(Base64.getDecoder().decode(imageString)).use { NativeImage.m_85058_(it) }.use {
            TextureUtil.m_85283_(m_117963_(), it.m_84982_(), it.m_85084_())
            it.m_85040_(0, 0, 0, false)
        }
    }

    companion object {
        fun loadTextureForLocation(base64: String, location: ResourceLocation) {
            val textureManager = Minecraft.m_91087_().f_90987_
            textureManager.m_118513_(location)
            textureManager.m_118495_(location, Base64Texture(base64, location))
        }
    }
}
