/*
 * Holds a deferred register for particle types under the rsmc namespace. register must be called
 * with the event bus so that entries such as spell get created when the registry fires. Until
 * then, their RegistryObjects hold nothing.
 */
package com.teltavel.rsmc.library.particle

import net.minecraft.core.particles.ParticleType
import net.minecraft.core.particles.SimpleParticleType
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ParticleLibrary {
    /**
     * Declared above spell because the object's initialisers run top to bottom, and spell
     * registers into TYPES.
     */
    private val TYPES: DeferredRegister<ParticleType<*>> = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "rsmc")

    fun register(bus: IEventBus) {
        TYPES.register(bus)
    }

    // Coloured magic particles (the colour is passed as the particle's speed)
    val spell: RegistryObject<SimpleParticleType> = TYPES.register("spell") { SimpleParticleType(true) }
}
