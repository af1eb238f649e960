/*
 * Combat-hook script that returns its fixed damage for targets whose rsmc variant has the "undead"
 * attribute, and -1f for every other target, including targets with no variant.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.LivingEntity

// Hits only the undead: mobs whose variant has the "undead" attribute
class CrumbleUndead(private val damage: Float) : SpellScript {
    /**
     * Lists damage as the only property.
     */
    override val properties get() = propMap(::damage)

    override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float =
        if (target.rsmc.variant?.hasAttribute("undead") == true) damage else -1f
}
