/*
 * Scales a fixed base damage by an item on the target. When m_41720_ of the target's m_21206_ item
 * equals the anti-dragon shield, damage drops to a tenth; otherwise it passes through unchanged.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider

import net.minecraft.world.entity.LivingEntity

class DragonfireMissile(private val baseDamage: Float) : SpellScript {

    override val properties: Map<String, Any?>
        get() = propMap(
            ::baseDamage,
        )

    override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
        return getDamageModifier(target) * baseDamage
    }

    private fun getDamageModifier(target: LivingEntity): Float {
        // A 30-damage cast therefore deals about 3 against a target holding the shield.
        return if (target.m_21206_().m_41720_() == ItemLibrary.antiDragonShield.get()) 0.1f else 1f
    }

    /**
     * This Provider always builds a script, because baseDamage is not nullable.
     */
    class Provider(val baseDamage: Float) : BuiltinProvider<DragonfireMissile> {
        override fun getScript(manager: PluginManager) = DragonfireMissile(baseDamage)
    }
}
