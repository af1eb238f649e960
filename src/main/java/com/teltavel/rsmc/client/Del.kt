/*
 * Renders pigs with the texture of their RSMC variant when one is set, loading that texture
 * through Textures first; otherwise it uses the standard pig texture.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.data.getRsmc
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.PigRenderer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.animal.Pig

internal class Del(context: EntityRendererProvider.Context) : PigRenderer(context) {
    override fun m_5478_(entity: Pig): ResourceLocation {
        val variant = entity.getRsmc().variant
        if (variant != null) {
            val texture = variant.texture
            if (texture != null) {
                // Runs on every texture lookup for the entity, not only the first.
                Textures.checkAndLoad(texture)
                return texture
            }
        }
        return super.m_5478_(entity)
    }
}
