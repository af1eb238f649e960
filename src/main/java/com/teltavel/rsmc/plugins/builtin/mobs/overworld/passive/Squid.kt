/*
 * Adds builtin blocks to MobVariants and DropTables, each run on every load of its manager.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops

class Squid : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin(SquidSetupClosure)
        DropTables.builtin(SquidSetupClosure2)
    }

    companion object {
        /**
         * A single BasicDrops for squid, made once when the companion is first used and shared by
         * every caller.
         */
        val drops = BasicDrops("squid")
    }
}
