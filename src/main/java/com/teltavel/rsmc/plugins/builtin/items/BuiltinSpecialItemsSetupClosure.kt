/*
 * Registers a single casket under the key "general" in the given Caskets, using colours from the
 * Colors palettes and a drop list from the "casket.general" key; the map argument is never read.
 */
package com.teltavel.rsmc.plugins.builtin.items

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.plugin.casket.Casket
import com.teltavel.rsmc.item.plugin.casket.Caskets

internal object BuiltinSpecialItemsSetupClosure : ((Caskets, Map<String, Any>) -> Unit) {
    override fun invoke(builtin: Caskets, it: Map<String, Any>) {
        builtin["general"] = Casket(
            Colors.Wood.willow.first,
            Colors.Metal.steel,
            Colors.Metal.gold,
            "casket.general".drops()
        )
    }
}
