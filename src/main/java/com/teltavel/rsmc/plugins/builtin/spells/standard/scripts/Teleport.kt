/*
 * Casting moves the caster to fixed coordinates through the companion teleport, which matches the
 * dimension string against each of the server's level keys.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity

class Teleport(
    private val dimension: String,
    private val x: Double,
    private val y: Double,
    private val z: Double,
    private val xRot: Double? = null,
    private val yRot: Double? = null,
) : SpellScript {
    override val properties get() = propMap(::dimension, ::x, ::y, ::z, ::xRot, ::yRot)

    override fun onSpellCast(context: SpellContext): Boolean {
        // The cast returns true even when no level matches and the caster only moves within its
        // current level.
        teleport(context.caster, dimension, x, y, z, xRot, yRot)
        return true
    }

    companion object {
        /**
         * Moves [entity] to the position; a player goes to another dimension if [dimension] names one of the server.
         */
        fun teleport(entity: LivingEntity, dimension: String, x: Double, y: Double, z: Double, xRot: Double?, yRot: Double?) {
            // A key matches only when its location string equals dimension exactly; without a
            // server the level is null.
            val level = entity.getServer()?.levelKeys()?.firstOrNull { it.location().toString() == dimension }?.let { entity.getServer()?.getLevel(it) }
            if (entity is ServerPlayer && level != null) {
                // An unset yRot or xRot keeps the entity's current one; this overload takes yRot
                // before xRot.
                entity.teleportTo(level, x, y, z, yRot?.toFloat() ?: entity.yRot, xRot?.toFloat() ?: entity.xRot)
            } else {
                entity.teleportTo(x, y, z)
            }
        }
    }
}
