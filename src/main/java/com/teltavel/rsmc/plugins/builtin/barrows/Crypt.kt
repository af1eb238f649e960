/*
 * Holds a crypt's enter and exit positions and its summon region. It converts to and from a Def by
 * converting each part in turn.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.Region

class Crypt(val enter: RegionAndPosition, val exit: RegionAndPosition, val summon: Region) : PluginObject {
    override fun toDef(): Def {
        return Def(enter.toDef(), exit.toDef(), summon.toDef())
    }

    class Def(val enter: RegionAndPosition.Def, val exit: RegionAndPosition.Def, val summon: Region.Def) :
        PluginDef<Crypt> {
        fun get(): Crypt {
            return Crypt(enter.get(), exit.get(), summon.get())
        }

        /**
         * Unlike the no-argument get, this resolves the summon region through the manager. Enter
         * and exit are rebuilt the same way in both.
         */
        override fun get(manager: PluginManager): Crypt {
            return Crypt(enter.get(), exit.get(), summon.get(manager))
        }
    }
}
