/*
 * Keeps a registry of status effect definitions and routes applying, ticking, looking up and
 * removing effects to the status-effect capability of an entity. The Builder DSL lets a string id
 * followed by a block collect weighted colours and attached scripts, then stores the resulting
 * StatusEffect under that id.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.util.Weighted
import java.awt.Color
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity

object StatusEffects : DataManager<StatusEffect>(StatusEffect.Def::class) {

    fun applyStatusEffectToEntity(instance: StatusEffectInstance, entity: LivingEntity) {
        entity.useCap { it.applyStatusEffect(entity, instance) }
    }

    fun tick(entity: LivingEntity) {
        entity.useCap { it.tick(entity) }
    }

    fun getStatusEffectFromEntity(id: String, entity: Entity) = entity.useCap { it.getStatusEffect(id) }

    fun removeStatusEffectFromEntity(id: String, entity: Entity) {
        entity.useCap { it.removeStatusEffect(id) }
    }

    /**
     * When the entity lacks the capability this returns null, so the mutating calls do nothing and
     * the lookup yields null.
     */
    private inline fun <R> Entity.useCap(block: (StatusEffectManager) -> R): R? {
        return Capabilities.statusEffects.getFor(this)?.let(block)
    }

    inline infix operator fun String.invoke(block: Builder.() -> Unit) {
        val builder = Builder()
        builder.block()
        StatusEffects[this] = builder.effect
    }

    class Builder {

        private val colors = arrayListOf<Weighted<Triple<Double, Double, Double>>>()

        private val scripts = arrayListOf<StatusEffectScript>()

        /**
         * Each read builds a new StatusEffect from the current lists, so it should be read after
         * all colours and scripts are added.
         */
        val effect: StatusEffect
            get() = StatusEffect(colors, scripts)

        /**
         * Scales each 0–255 channel to a 0–1 fraction and drops alpha, e.g. 255 becomes 1.0 and
         * 128 about 0.502.
         */
        infix fun Color.weighted(weight: Float) {
            val r = this.red.toDouble() / 255
            val g = this.green.toDouble() / 255
            val b = this.blue.toDouble() / 255
            colors += Weighted(Triple(r, g, b), weight)
        }

        /**
         * Color.decode accepts forms such as "#FF8800" or "0xFF8800" and throws
         * NumberFormatException on text it cannot parse.
         */
        infix fun String.weighted(weight: Float) = Color.decode(this) weighted weight

        /**
         * Color(Int) takes RGB from the low 24 bits and ignores any higher bits.
         */
        infix fun Int.weighted(weight: Float) = Color(this) weighted weight

        fun attach(script: StatusEffectScript) {
            scripts += script
        }
    }
}
