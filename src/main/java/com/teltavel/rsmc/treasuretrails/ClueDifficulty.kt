package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef

/**
 * A clue difficulty by name ("easy", "hard"...), as clue scrolls carry it.
 */
class ClueDifficulty(val name: String) : PluginObject {
    override fun toDef() = Def()

    class Def : PluginDef<ClueDifficulty> {
        override fun process(name: String, parent: ClueDifficulty?, manager: PluginManager) {
            ClueDifficulties[name] = ClueDifficulty(name)
        }
    }
}
