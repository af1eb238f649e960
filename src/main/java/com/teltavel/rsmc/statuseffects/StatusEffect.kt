/*
 * Holds a status effect's weighted particle colors and its scripts. The tick, applied and expired
 * events go to every script in list order, and any single script can stop the effect from being
 * applied. Def is the loadable form: process builds the effect, takes each missing field from the
 * parent effect, and registers the result in StatusEffects. toDef turns an effect back into a Def.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.particle.doRSMCParticles
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.util.Weighted
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class StatusEffect(private val colors: List<Weighted<Triple<Double, Double, Double>>>, private val scripts: List<StatusEffectScript>) : PluginObject {
    fun doParticleEffect(world: Level, pos: Vec3, size: Double) {
        // With no colors, no particles are spawned at all.
        if (colors.isEmpty()) return
        val (x, y, z) = pos
        doRSMCParticles(colors, 8, world, x, y, z, size)
    }

    fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
        // all stops at the first script that returns false, and an effect with no scripts is
        // always applied.
        return scripts.all { it.shouldEffectBeApplied(target, world) }
    }

    fun tick(context: StatusEffectContext) {
        call(context) { script, context -> script.tick(context) }
    }

    fun onEffectApplied(context: StatusEffectContext) {
        call(context) { script, context -> script.onEffectApplied(context) }
    }

    fun onEffectExpired(context: StatusEffectContext) {
        call(context) { script, context -> script.onEffectExpired(context) }
    }

    private inline fun call(context: StatusEffectContext, callback: (StatusEffectScript, StatusEffectContext) -> Unit) {
        scripts.forEach { script ->
            callback.invoke(script, context)
        }
    }

    override fun toDef(): Def {
        return Def(
            colors.map { (color, weight) ->
                val (r, g, b) = color
                // Each channel is a fraction scaled to 0–255 and truncated, then written as two
                // hex digits, so (1.0, 0.5, 0.0) becomes "#ff7f00".
                WeightedColorDef(weight, "#%02x%02x%02x".format((r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt()))
            },
            if (scripts.isNotEmpty()) scripts.map(StatusEffectScript::toDef) else null
        )
    }

    class Def(
        val colors: List<WeightedColorDef>?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<StatusEffect> {
        override fun process(name: String, parent: StatusEffect?, manager: PluginManager) {
            val effect = StatusEffect(
                colors?.resolve() ?: parent?.colors ?: emptyList(),
                scripts?.let { manager.resolve(it, StatusEffectScript::class) } ?: parent?.scripts ?: emptyList()
            )
            StatusEffects.set(name, effect)
        }
    }
}
