/*
 * Declares a per-player access check for secondary recipes that allows everyone by default;
 * Wrapped hands the check to a script's canAccess.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripting.EntityWrapper

interface SecondaryRecipeScript : BaseScript {
    fun canAccess(player: EntityWrapper): Boolean = true

    class Wrapped(override val script: InvocableScript) : SecondaryRecipeScript, WrappedScript {
        override fun canAccess(player: EntityWrapper): Boolean {
            // The player is passed under the name "player"; a missing function or a null boolean
            // falls back to allowing access.
            return script.invokeIfPresent("canAccess") { listOf("player" to player) }?.getPolyBoolean() ?: true
        }
    }
}
