/*
 * Bridges spell lifecycle hooks to scripts. The interface defaults return true for the check and
 * event hooks, -1f from onCombatEntity, and null for the failure message. Wrapped forwards each
 * hook by name to an InvocableScript through the private call helper, which packages the
 * SpellContext with any named extra arguments. When the script returns nothing usable, the wrapper
 * falls back to the same value as the interface default.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.getPolyFloat
import com.teltavel.rsmc.plugins.api.script.getPolyString
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity

interface SpellScript : BaseScript {
    fun getFailureMessage(context: SpellContext): String? { return null }
    fun shouldSpellBeCast(context: SpellContext): Boolean { return true }
    fun onSpellCast(context: SpellContext): Boolean { return true }
    fun onProjectileUpdate(context: SpellContext) { }
    fun onSpellExpired(context: SpellContext) { }
    fun onImpactBlock(context: SpellContext, pos: BlockPos): Boolean { return true }
    fun onCombatEntity(context: SpellContext, target: LivingEntity): Float { return -1f }
    fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) { }
    fun onImpactEntity(context: SpellContext, target: Entity): Boolean { return true }

    class Wrapped(override val script: InvocableScript) : SpellScript, WrappedScript {
        override fun getFailureMessage(context: SpellContext): String? {
            return call(context, "getFailureMessage")?.getPolyString()
        }

        override fun shouldSpellBeCast(context: SpellContext): Boolean {
            // A null from the call or from getPolyBoolean falls back to true, so a script without
            // this function never blocks the cast.
            return call(context, "shouldSpellBeCast")?.getPolyBoolean() ?: true
        }

        override fun onSpellCast(context: SpellContext): Boolean {
            return call(context, "onSpellCast")?.getPolyBoolean() ?: true
        }

        override fun onProjectileUpdate(context: SpellContext) {
            // Hooks without a result run the script only for its effects and ignore any return
            // value.
            call(context, "onProjectileUpdate")
        }

        override fun onSpellExpired(context: SpellContext) {
            call(context, "onSpellExpired")
        }

        override fun onImpactBlock(context: SpellContext, pos: BlockPos): Boolean {
            return call(context, "onImpactBlock", "pos" to pos)?.getPolyBoolean() ?: true
        }

        override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
            // Example: if the script has no onCombatEntity, or its result converts to null, the
            // caller gets -1f, matching the interface default.
            return call(context, "onCombatEntity", "target" to target)?.getPolyFloat() ?: -1f
        }

        override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
            call(context, "onCombatEntityPost", "target" to target, "amount" to amount)
        }

        override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
            return call(context, "onImpactEntity", "target" to target)?.getPolyBoolean() ?: true
        }

        /**
         * The name-value pairs, such as "pos" to pos from onImpactBlock, are typed Any and not
         * Any?, so no extra argument can be null. They go with the context into
         * SpellScriptWrappedCallClosure, which invokeIfPresent receives.
         */
        private fun call(context: SpellContext, function: String, vararg args: Pair<String, Any>): Any? {
            return script.invokeIfPresent(function, SpellScriptWrappedCallClosure(context, args))
        }
    }
}
