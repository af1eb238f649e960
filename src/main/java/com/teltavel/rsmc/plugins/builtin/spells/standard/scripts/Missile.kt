/*
 * Turns a base damage into per-target damage using a multiplier stored under damageType in the
 * target variant's properties. The class is open, and its Provider passes both settings straight
 * through.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider

import net.minecraft.world.entity.LivingEntity

open class Missile(
    private val baseDamage: Float,
    private val damageType: String? = null,
) : SpellScript {

    /**
     * This is assigned once at construction rather than computed by a getter.
     */
    override val properties: Map<String, Any?> = propMap(
        ::baseDamage,
        ::damageType,
    )

    override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
        return getDamageModifier(target) * baseDamage
    }

    private fun getDamageModifier(target: LivingEntity): Float {
        // The multiplier falls back to 1 when damageType, the variant or its properties is null,
        // when the key is absent, or when the value is not a Number. A stored 1.5 makes a
        // 10-damage hit deal 15.
        return damageType?.let { type ->
            (target.rsmc.variant?.properties?.get(type) as? Number)?.toFloat()
        } ?: 1f
    }

    class Provider(val baseDamage: Float, val damageType: String?) : BuiltinProvider<Missile> {
        override fun getScript(manager: PluginManager) = Missile(baseDamage, damageType)
    }
}
