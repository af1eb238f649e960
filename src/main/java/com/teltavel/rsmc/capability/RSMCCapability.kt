/*
 * Wraps a Forge capability with its key and two NBT functions. attach puts a Provider holding the
 * value on a holder under key, and getFor reads that value back. Saving, loading and copy all go
 * through the same write and read, so with the default no-op functions nothing is stored or
 * carried over.
 */
package com.teltavel.rsmc.capability

import com.teltavel.rsmc.rsmcRL
import net.minecraft.core.Direction
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilityProvider
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional
import net.minecraftforge.event.AttachCapabilitiesEvent

/**
 * A capability of the mod, with how its value is saved ([write], [read]) when the holder is saved.
 */
class RSMCCapability<T : Any>(
    name: String,
    val capability: Capability<T>,
    private val write: (T, CompoundTag) -> Unit = { _, _ -> },
    private val read: (T, CompoundTag) -> Unit = { _, _ -> },
) {
    val key: ResourceLocation = rsmcRL(name)

    // Gives null when the holder is no ICapabilityProvider or does not expose this capability.
    fun getFor(holder: Any?): T? = (holder as? ICapabilityProvider)?.getCapability(capability)?.resolve()?.orElse(null)

    fun attach(event: AttachCapabilitiesEvent<*>, value: T) {
        event.addCapability(key, Provider(value))
    }

    /**
     * Carries the value of one holder over to another, e.g. a player that respawned.
     */
    fun copy(from: Any, to: Any) {
        val old = getFor(from) ?: return
        val new = getFor(to) ?: return
        // Goes through a fresh tag: old is written into it, then it is read into the value the new
        // holder already has.
        read(new, CompoundTag().also { write(old, it) })
    }

    private inner class Provider(private val value: T) : ICapabilitySerializable<CompoundTag> {
        private val optional = LazyOptional.of { value }

        /**
         * Only the matching capability gets the shared optional; any other gets empty, whatever
         * the side.
         */
        override fun <C> getCapability(cap: Capability<C>, side: Direction?): LazyOptional<C> =
            capability.orEmpty(cap, optional)

        override fun serializeNBT(): CompoundTag = CompoundTag().also { write(value, it) }

        override fun deserializeNBT(nbt: CompoundTag) = read(value, nbt)
    }
}
