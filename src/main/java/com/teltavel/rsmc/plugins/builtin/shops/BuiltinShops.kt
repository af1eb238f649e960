/*
 * Registers BuiltinShopsMagicClosure with EntityShops through the builtin helper when this
 * plugin's setup runs.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.trading.EntityShops

class BuiltinShops : BuiltinPlugin {
    override fun setup() {
        builtin(EntityShops, BuiltinShopsMagicClosure)
    }
}
