package com.teltavel.rsmc.plugins.builtin.godwars

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

/** The God Wars loot tables of the Zamorak and Zaros bosses and bodyguards. */
class GodWarsBuiltin : BuiltinPlugin {
    override fun setup() {
        DropTables.builtin(ZamorakSetupClosure)
        DropTables.builtin(ZarosSetupClosure)
    }
}
