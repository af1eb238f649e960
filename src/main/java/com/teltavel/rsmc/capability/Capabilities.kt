/*
 * Declares four capabilities. Each is a RSMCCapability that pairs a name and a Forge token lookup
 * with optional NBT write and read functions. register adds their classes to the capability event.
 * The attach handlers give RSMCData and StatusEffectManager to every living entity, ScriptData
 * only to players, and CompostData to compost buckets. On clone, the old player's capabilities are
 * revived just long enough to copy data and script data across, then invalidated, and max health
 * is recomputed.
 */
package com.teltavel.rsmc.capability

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.entity.MaxHealthModifier
import com.teltavel.rsmc.item.capability.CompostData
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.statuseffects.StatusEffectManager
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.capabilities.CapabilityManager
import net.minecraftforge.common.capabilities.CapabilityToken
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent
import net.minecraftforge.event.AttachCapabilitiesEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * The mod's capabilities: registered on the mod bus, attached on the game bus.
 */
object Capabilities {
    val rsmcData = RSMCCapability(
        "data", CapabilityManager.get(object : CapabilityToken<RSMCData>() {}), RSMCData::writeToNBT, RSMCData::readFromNBT
    )

    /**
     * Unlike the other three, it is given no write or read function.
     */
    val statusEffects = RSMCCapability("status_effects", CapabilityManager.get(object : CapabilityToken<StatusEffectManager>() {}))

    val scriptData = RSMCCapability(
        "script_data", CapabilityManager.get(object : CapabilityToken<ScriptData>() {}), ScriptData::writeToNBT, ScriptData::readFromNBT
    )

    /**
     * The compost data is nested under a "compost" key inside the NBT that the capability passes
     * to these functions.
     */
    val compost = RSMCCapability(
        "compost", CapabilityManager.get(object : CapabilityToken<CompostData>() {}),
        { data, nbt -> nbt.m_128365_("compost", data.serialize()) },
        { data, nbt -> data.deserialize(nbt.m_128469_("compost")) }
    )

    fun register(event: RegisterCapabilitiesEvent) {
        event.register(RSMCData::class.java)
        event.register(StatusEffectManager::class.java)
        event.register(ScriptData::class.java)
        event.register(CompostData::class.java)
    }

    @SubscribeEvent
    fun onAttachEntity(event: AttachCapabilitiesEvent<Entity>) {
        // Entities that aren't a LivingEntity get nothing.
        val entity = event.`object` as? LivingEntity ?: return
        rsmcData.attach(event, RSMCData())
        statusEffects.attach(event, StatusEffectManager())
        if (entity is Player)
            scriptData.attach(event, ScriptData())
    }

    @SubscribeEvent
    fun onAttachItem(event: AttachCapabilitiesEvent<ItemStack>) {
        if (event.`object`.m_41720_() == ItemLibrary.compostBucket)
            compost.attach(event, CompostData())
    }

    /**
     * A player that respawns (or comes back from the End) keeps its data.
     */
    @SubscribeEvent
    fun onPlayerClone(event: PlayerEvent.Clone) {
        val original = event.original
        // The old player's capabilities must be revived before they can be read, and
        // invalidateCaps undoes this once copying is done.
        original.reviveCaps()
        rsmcData.copy(original, event.player)
        // Status effects are not copied, so the new player keeps the fresh StatusEffectManager it
        // was given on attach.
        scriptData.copy(original, event.player)
        original.invalidateCaps()
        // Runs after the copy, so max health is worked out from the copied data.
        MaxHealthModifier.updateMaxHealth(event.player)
    }
}
