package com.teltavel.rsmc.plugins.builtin.spells

import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.util.Weighted
import net.minecraft.Util
import net.minecraft.network.chat.TextComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

// An element of combat spells: its name, sound, projectile colours and the runes it costs per main count
class SpellType(val name: String, val sound: SpellSoundData, val colors: List<Weighted<Triple<Double, Double, Double>>>, val runes: () -> Array<ItemStack>)

// A strength of combat spells: its size and the runes it costs once
class SpellDelivery(val name: String, val desc: String, val size: Double, val mainCount: Int, val runes: () -> Array<ItemStack>)

fun standardTexture(name: String) = ResourceLocation("rsmc", "textures/spells/standard/$name.png")

fun lunarTexture(name: String) = ResourceLocation("rsmc", "textures/spells/lunar/$name.png")

fun String.ancientTexture() = ResourceLocation("rsmc", "textures/spells/ancient/$this.png")

fun sendRemoteMessage(entity: LivingEntity, message: String) {
    if (!entity.f_19853_.f_46443_) entity.m_6352_(TextComponent(message), Util.f_137441_)
}

@JvmName("sendRemoteMessageTo")
fun LivingEntity.sendRemoteMessage(message: String) = sendRemoteMessage(this, message)
