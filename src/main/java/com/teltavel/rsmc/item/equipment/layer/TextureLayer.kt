package com.teltavel.rsmc.item.equipment.layer

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

interface TextureLayer {
    fun getTexture(entity: LivingEntity, stack: ItemStack): ResourceLocation
}

// A fixed texture tinted with the item colour of layer [index]
open class IndexedColorLayer(val texture: ResourceLocation, val index: Int) : TextureLayer {
    override fun getTexture(entity: LivingEntity, stack: ItemStack): ResourceLocation = texture
}

// A decoration (trim, crest) texture tinted with the item colour of layer [index]
class DecorationColorLayer(texture: ResourceLocation, index: Int) : IndexedColorLayer(texture, index)
