/*
 * Describes a treasure-trail clue loaded from plugin definitions. Def.process fills each field
 * from the definition, else from the parent clue, else from a default, and stores the result in
 * Clues under its name.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef

/**
 * One clue: the difficulties it is given for, its draw weight (and tail) among them, and the script that checks it.
 */
class Clue(val difficulties: List<String>, val tail: Float, val weight: Float, val script: ClueScript?) : PluginObject {
    /**
     * Matches the difficulty's name exactly against the listed strings.
     */
    fun isValidForDifficulty(difficulty: ClueDifficulty) = difficulty.name in difficulties

    override fun toDef() = Def(difficulties, tail, weight, script?.toDef())

    class Def(val difficulties: List<String>?, val tail: Float?, val weight: Float?, val script: ScriptDef?) : PluginDef<Clue> {
        override fun process(name: String, parent: Clue?, manager: PluginManager) {
            // For example, a def giving only weight 3 under a parent with difficulties ["easy"]
            // yields ["easy"], the parent's tail and weight 3. Without a parent, the defaults are
            // an empty list, 1f, 1f and no script.
            Clues[name] = Clue(
                difficulties ?: parent?.difficulties ?: listOf(),
                tail ?: parent?.tail ?: 1f,
                weight ?: parent?.weight ?: 1f,
                script?.let { manager.resolve(it, ClueScript::class) } ?: parent?.script,
            )
        }
    }
}
