/*
 * Applies a prayer modifier to incoming attacks whose combat type matches the protected one, with
 * separate pvp and pvm modifiers that default to -0.4 and -0.8. The nested provider builds the
 * script from a combat type name and optional modifier values.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.prayer.PrayerScript

/**
 * Modifies attacks of the protected [CombatType] when attacked
 */
class Protect(
    private val protection: CombatType,
    internal val pvp: Modifier = PVP,
    internal val pvm: Modifier = PVM,
) : PrayerScript {
    companion object {
        private val PVP = Modifier("prayer", -0.4)
        private val PVM = Modifier("prayer", -0.8)
    }

    override fun onAttacked(event: AttackEvent.OnAttacked) {
        // Attacks of any other combat type are left unmodified.
        if (protection != event.type) return

        // The closure gets both the event and this script, which carries the pvp and pvm
        // modifiers.
        event.modify(ProtectOnAttackedClosure(event, this))
    }

    /**
     * Exposes the protected type's name and the raw numeric values of both modifiers.
     */
    override val properties: Map<String, Any?> get() = mapOf(
        "type" to protection.name,
        "pvp" to pvp.value,
        "pvm" to pvm.value,
    )

    class Provider(val type: String?, val pvp: Double?, val pvm: Double?) : BuiltinProvider<Protect?> {
        // Returns null when type is null or the CombatTypes lookup yields null; a null pvp or pvm
        // falls back to the matching default modifier.
        override fun getScript(manager: PluginManager): Protect? = type
            ?.let { CombatTypes[type] }
            ?.let {
                Protect(
                    it,
                    pvp?.let { Modifier("prayer", it) } ?: PVP,
                    pvm?.let { Modifier("prayer", it) } ?: PVM
                )
            }
    }
}
