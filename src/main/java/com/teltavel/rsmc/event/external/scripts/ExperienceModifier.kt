/*
 * Rescales experience through ModifyExpEvent. onExp rewrites the event's exp using a per-skill
 * multiplier when one is configured, and the global multiplier otherwise. The Provider fills in
 * defaults for missing settings.
 */
package com.teltavel.rsmc.event.external.scripts

import com.teltavel.rsmc.event.external.EventHandlerScript
import com.teltavel.rsmc.event.external.ScriptEventHandler
import com.teltavel.rsmc.event.skill.ModifyExpEvent
import com.teltavel.rsmc.plugins.getSkills
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.Skill

class ExperienceModifier(
    private val multiplier: Double,
    private val bySkill: Map<Skill, Double>
) :
    EventHandlerScript {
    @Suppress("unused")
    class Provider(private val multiplier: Double?, private val bySkill: Map<String, Double>?) :
        BuiltinProvider<ExperienceModifier> {
        override fun getScript(manager: PluginManager): ExperienceModifier {
            // The default of 1.0 leaves exp unchanged for skills without their own entry.
            val m = multiplier ?: 1.0
            val bs = bySkill?.getSkills()?.toMap() ?: emptyMap()
            return ExperienceModifier(m, bs)
        }
    }

    override val properties: Map<String, Any>
        get() = mapOf("multiplier" to multiplier, "bySkill" to bySkill.mapKeys { it.key.name })

    override fun registerEvents(handler: ScriptEventHandler) {
        handler.set(ModifyExpEvent::class, ::onExp)
    }

    private fun onExp(event: ModifyExpEvent) {
        val exp = event.exp
        // A per-skill entry replaces the global value rather than compounding it: with multiplier
        // 2.0 and 1.5 for this skill, 100 exp becomes 150.
        event.exp = exp * (bySkill[event.skill.skillBase] ?: multiplier)
    }
}
