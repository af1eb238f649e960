/*
 * Teleports the charm's entity to the coordinates read from its world's data, in the dimension
 * named by Level.f_46428_. It then takes a charge cost that is scaled down by power. It acts
 * through an override of use rather than through registerEvents, and it returns true once it
 * reaches the end.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Teleport
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.level.Level
import kotlin.math.pow

class Homeport(internal val charges: Int, internal val chargeScale: Double) : CharmScript {

    override fun use(context: CharmEventContext, world: Level): Boolean {
        // Higher power divides the charge cost; non-positive results fall back to the full cost
        var d = (context.power.pow(chargeScale))
        // The check is written as !(d > 0.0) so that NaN also falls back to 1.0.
        if (!(d > 0.0)) d = 1.0

        val entity = context.entity
        val spawnData = entity.f_19853_.m_6106_()

        val dimension = Level.f_46428_.m_135782_().toString()

        Teleport.teleport(
            entity, dimension,
            spawnData.m_6789_().toDouble(), spawnData.m_6527_().toDouble(), spawnData.m_6526_().toDouble(),
            null, null
        )

        // The double quotient is truncated: charges 10, power 4 and chargeScale 0.5 give d 2 and a
        // cost of 5.
        context.useCharges((charges / d).toInt())

        return true
    }

    override val properties: Map<String, Any?> get() = propMap(
        HomeportPropertiesClosure(this),
        ::chargeScale
    )

}
