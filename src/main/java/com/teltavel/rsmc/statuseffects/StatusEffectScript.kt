/*
 * Defines the hooks a status effect can run: a check on whether it may be applied to a target in a
 * world, and callbacks for when it is applied, on each tick and when it expires. By default the
 * check returns true and the callbacks do nothing. The nested Wrapped adapter forwards each hook
 * to the script function with the same name, packing its arguments into a closure object.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.polyBoolean
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface StatusEffectScript: BaseScript {

    fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
        return true
    }

    fun onEffectApplied(context: StatusEffectContext) {}

    fun tick(context: StatusEffectContext) {}

    fun onEffectExpired(context: StatusEffectContext) {}

    class Wrapped(override val script: InvocableScript) : StatusEffectScript, WrappedScript {

        override fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
            // When the script has no such function, or its result is null, this falls back to
            // true, as the interface default does. Any other result is converted with polyBoolean.
            return script.invokeIfPresent("shouldEffectBeApplied", StatusEffectScriptWrappedShouldEffectBeAppliedClosure(target, world))?.polyBoolean ?: true
        }

        override fun onEffectApplied(context: StatusEffectContext) = call("onEffectApplied", context)

        override fun tick(context: StatusEffectContext) = call("tick", context)

        override fun onEffectExpired(context: StatusEffectContext) = call("onEffectExpired", context)

        /**
         * Shared by the three lifecycle hooks. Whatever the script returns is discarded.
         */
        private fun call(function: String, context: StatusEffectContext) {
            script.invokeIfPresent(function, StatusEffectScriptWrappedCallClosure(context))
        }

    }
}
