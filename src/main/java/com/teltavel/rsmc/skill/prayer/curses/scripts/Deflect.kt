/*
 * Reflects a share of incoming damage of one combat type back onto the attacker, with a set
 * probability, as a prayer script built from optional config values.
 */
package com.teltavel.rsmc.skill.prayer.curses.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.prayer.PrayerScript
import net.minecraft.world.damagesource.IndirectEntityDamageSource

class Deflect(private val combatType: CombatType, private val percentage: Double, private val chance: Double) : PrayerScript {

    override fun onAttacked(event: AttackEvent.OnAttacked) {
        if (event.type != combatType) return
        val entity = event.entity

        // nextDouble is in [0,1), so a chance of 0.5 fires about half the time, 1.0 or more always
        // fires and 0 or less never does.
        if (entity.random.nextDouble() < chance) {
            event.damage {
                // Example: amount 3 with percentage 0.2 gives 0.6, which is raised to the floor of
                // 1.0.
                val damage = (amount * percentage).coerceAtLeast(1.0).toFloat()
                // The defending entity is passed as both the direct and the indirect source of the
                // reflected hit.
                event.other.hurt(IndirectEntityDamageSource("status_effect", entity, entity), damage)
            }
        }
    }

    override val properties: Map<String, Any> get() {
        return mapOf(
            "type" to combatType.name,
            "percentage" to percentage,
            "chance" to chance,
        )
    }

    class Provider(val type: String?, val percentage: Double?, val chance: Double?) : BuiltinProvider<Deflect> {
        override fun getScript(manager: PluginManager): Deflect? {
            // A missing or unknown type yields no script.
            val type = CombatTypes.get(type ?: return null) ?: return null
            return Deflect(type, percentage ?: 0.2, chance ?: 0.5)
        }
    }
}
