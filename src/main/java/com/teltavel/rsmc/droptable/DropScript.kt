/*
 * Gives scripts two hooks on a drop: isValid gates the drop for a context, and onUse receives the
 * item stacks. Wrapped forwards each hook to the script only when the script provides it.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import net.minecraft.world.item.ItemStack

interface DropScript: BaseScript {

    fun isValid(context: DropTableContext): Boolean = true

    fun onUse(context: DropTableContext, items: List<ItemStack>) { }

    class Wrapped(override val script: InvocableScript) : DropScript, WrappedScript {

        override fun isValid(context: DropTableContext): Boolean {
            // A null script result counts as valid, which matches the interface default.
            return script.invokeIfPresent("isValid", DropScriptWrappedIsValidClosure(context))?.getPolyBoolean() ?: true
        }

        override fun onUse(context: DropTableContext, items: List<ItemStack>) {
            // Any value the script returns is ignored.
            script.invokeIfPresent("onUse", DropScriptWrappedOnUseClosure(context, items))
        }
    }
}
