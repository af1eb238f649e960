/*
 * Holds one instance per effect id, in insertion order; applying an id already present replaces
 * the old instance without calling onEffectExpired. Effects are looked up in StatusEffects at each
 * step.
 */
package com.teltavel.rsmc.statuseffects

import net.minecraft.world.entity.LivingEntity

/**
 * The status effects on one entity, by effect id.
 */
class StatusEffectManager {
    private val effects = linkedMapOf<String, StatusEffectInstance>()

    fun applyStatusEffect(entity: LivingEntity, instance: StatusEffectInstance) {
        // Unknown ids, and ids that the effect's shouldEffectBeApplied rejects, are ignored
        // without any message.
        val effect = StatusEffects[instance.id] ?: return
        if (!effect.shouldEffectBeApplied(entity, entity.f_19853_)) return
        effects[instance.id] = instance
        effect.onEffectApplied(StatusEffectContext(entity, entity.f_19853_, instance))
    }

    /**
     * Ages each effect; an effect's scripts tick once every [StatusEffectInstance.spacing] ticks, and an effect
     * a script made inactive expires.
     */
    fun tick(entity: LivingEntity) {
        // Iterates over a copy, because the loop removes expired entries from the map.
        for (instance in effects.values.toList()) {
            val effect = StatusEffects[instance.id]
            val context = StatusEffectContext(entity, entity.f_19853_, instance)
            instance.currentAge++
            if (effect != null && instance.currentAge >= instance.spacing) {
                effect.tick(context)
                effect.doParticleEffect(entity.f_19853_, entity.m_20182_(), entity.m_20206_().toDouble())
                instance.currentAge = 0
            }
            // The entry is removed before onEffectExpired runs; an id no longer in StatusEffects
            // is also dropped here.
            if (effect == null || !instance.active) {
                effects.remove(instance.id)
                effect?.onEffectExpired(context)
            }
        }
    }

    fun getStatusEffect(id: String): StatusEffectInstance? = effects[id]

    /**
     * Removes the effect without calling onEffectExpired.
     */
    fun removeStatusEffect(id: String) {
        effects.remove(id)
    }
}
