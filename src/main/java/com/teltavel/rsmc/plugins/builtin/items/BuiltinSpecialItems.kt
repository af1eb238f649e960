/*
 * Adds BuiltinSpecialItemsSetupClosure to Caskets as a builtin block, run with the shared
 * properties on every Caskets load.
 */
package com.teltavel.rsmc.plugins.builtin.items

import com.teltavel.rsmc.item.plugin.casket.Caskets
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

class BuiltinSpecialItems : BuiltinPlugin {
    override fun setup() {
        Caskets builtin BuiltinSpecialItemsSetupClosure
    }
}
