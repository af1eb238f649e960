/*
 * Plain data used while casting spells: the context handed to scripts, a sound played at a random
 * pitch within a range, projectile settings with defaults, and a tablet colour.
 */
package com.teltavel.rsmc.magic.spell

import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

data class SpellContext(val caster: LivingEntity, val world: Level, val spell: MagicSpell, val target: LivingEntity? = null)

class SpellSoundData(val sound: SoundEvent, val volume: Float, val pitchModifierMin: Float, val pitchModifierMax: Float) {
    fun play(entity: LivingEntity) {
        // Pitch is min plus a random fraction of the range; for example, min 0.8, max 1.2 and a
        // draw of 0.5 give 1.0.
        val pitch = pitchModifierMin + entity.m_21187_().nextFloat() * (pitchModifierMax - pitchModifierMin)
        entity.f_19853_.playSound(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.PLAYERS, volume, pitch)
    }
}

data class SpellProjectileData(val speed: Double = 1.0, val animationSpeed: Int = 5, val cooldown: Int = 100, val fly: Boolean = false) {
    companion object {
        /**
         * A shared instance that uses every default value.
         */
        val default = SpellProjectileData()
    }
}

data class SpellTablet(val color: Int)
