/*
 * Lets a script supply weighted drops for a drop table context. The interface default yields none,
 * and Wrapped forwards to the script's generateDrops and deserializes the result as a list of drop
 * definitions.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.polyDeserialize
import com.teltavel.rsmc.util.Weighted

interface DropGeneratorScript: BaseScript {

    fun generateDrops(context: DropTableContext): List<Weighted<Drop>> = emptyList()

    class Wrapped(override val script: InvocableScript) : DropGeneratorScript, WrappedScript {

        override fun generateDrops(context: DropTableContext): List<Weighted<Drop>> {
            // A null script result falls back to an empty list, and definitions whose getWeighted
            // returns null are left out.
            return script.invokeIfPresent("generateDrops", DropGeneratorScriptWrappedGenerateDropsClosure(context))
                ?.polyDeserialize<List<Drop.Def>>()
                ?.mapNotNull { it.getWeighted(RSMCPlugins.pluginManager) } ?: emptyList()
        }
    }
}
