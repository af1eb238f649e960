/*
 * Spawns a burst of spell particles scattered around a point, each tinted with a colour picked by
 * weight from a list.
 */
package com.teltavel.rsmc.particle

import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.util.Weighted
import com.teltavel.rsmc.util.getRandomItem

import kotlin.Triple
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.asKotlinRandom

import net.minecraft.world.level.Level

fun doRSMCParticles(
    colors: List<Weighted<Triple<Double, Double, Double>>>,
    count: Int,
    world: Level,
    i: Double,
    j: Double,
    k: Double,
    size: Double,
) {
    // Nothing is spawned unless the level's f_46443_ flag is true.
    if (!world.f_46443_)
        return
    val random = world.f_46441_.asKotlinRandom()
    repeat(count) {
        // When getRandomItem yields null, that round is skipped, so fewer than count particles may
        // appear.
        colors.getRandomItem(random)?.let { (r, g, b) ->
            // Random offset within a sphere around (i, j, k)
            val incline = random.nextDouble() * 3.141592653589793
            val azimuth = random.nextDouble() * 2 * 3.141592653589793
            // The radius runs from -size/2 to just under size/2, so size 2 gives -1 up to almost
            // 1; a negative radius places the point on the opposite side.
            val radius = size * (random.nextDouble() - 0.5)
            val xz = radius * cos(incline)
            val y = radius * sin(incline)
            val x = xz * cos(azimuth)
            val z = xz * sin(azimuth)
            // The picked colour triple fills the call's last three arguments.
            world.m_6493_(ParticleLibrary.spell.get(), true, i + x, j + y, k + z, r, g, b)
        }
    }
}
