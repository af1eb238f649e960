/*
 * Gates a passive effect on combat style: isActive holds only when the event's type is the same
 * CombatType instance held here. Provider builds the script from a name looked up via CombatTypes,
 * and properties reports that name.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

class RequireCombatType(private val type: CombatType) : PassiveEffectScript {

    override fun isActive(event: CombatEvent): Boolean =
        event.type === type

    class Provider(val type: String?) : BuiltinProvider<RequireCombatType> {

        override fun getScript(manager: PluginManager): RequireCombatType? {
            // A null name, or get returning null, yields no script.
            val type = type?.let(CombatTypes::get) ?: return null
            return RequireCombatType(type)
        }

    }

    override val properties get() = mapOf("type" to type.name)

}
