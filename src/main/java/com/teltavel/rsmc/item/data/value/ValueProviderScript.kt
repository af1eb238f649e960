/*
 * Lets a script report a number for an item stack and whether that number is shown. The defaults
 * give 0 and true, and Wrapped adapts an InvocableScript by calling its getValue function when one
 * exists.
 */
package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyInt
import net.minecraft.world.item.ItemStack

interface ValueProviderScript : BaseScript {
    fun getValue(stack: ItemStack): Int
        = 0
    fun showValue(stack: ItemStack): Boolean
        = true

    class Wrapped(override val script: InvocableScript) : ValueProviderScript, WrappedScript {
        override fun getValue(stack: ItemStack): Int {
            // If the function is missing, returns null or cannot be read by getPolyInt, the result
            // falls back to 0. Wrapped does not override showValue, so it always reports true.
            return script.invokeIfPresent("getValue", ValueProviderScriptWrappedGetValueClosure(stack))
                ?.getPolyInt()
                ?: 0
        }
    }
}
