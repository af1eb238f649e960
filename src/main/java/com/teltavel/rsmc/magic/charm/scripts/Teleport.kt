/*
 * When the charm is used, this script teleports its entity to a fixed dimension and coordinates,
 * with optional rotation, then spends a charge count that is reduced by the charm's power.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Teleport as TeleportScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.level.Level
import kotlin.math.pow

class Teleport(
    private val charges: Int,
    private val chargeScale: Double,
    dimension: String?,
    private val x: Double,
    private val y: Double,
    private val z: Double,
    private val xRot: Double?,
    private val yRot: Double?,
) : CharmScript {
    /**
     * When no dimension is given, a default identifier read from Level is stored as a string, so
     * properties always report one.
     */
    private val dimension = dimension ?: Level.f_46428_.m_135782_().toString()

    override val properties: Map<String, Any?>
        get() = propMap(
            ::charges,
            ::chargeScale,
            ::dimension,
            ::x,
            ::y,
            ::z,
            ::xRot,
            ::yRot
        )

    override fun use(context: CharmEventContext, world: Level): Boolean {
        // Higher power lowers the charge cost; a non-positive scale falls back to the full cost
        val power = context.power
        val powerScale = power.pow(chargeScale)
        // For example, power 2 with chargeScale 1 gives 2. Power 0 gives 0, and NaN from a
        // negative power with a fractional scale fails the check; in both cases the divisor
        // becomes 1.
        val powerMod = if (powerScale > 0) powerScale else 1.0

        val entity = context.entity

        TeleportScript.teleport(entity, dimension, x, y, z, xRot, yRot)
        // The teleport runs before charges are taken, and the division truncates, so 10 charges
        // divided by 3 costs 3.
        context.useCharges((charges / powerMod).toInt())
        return true
    }
}
