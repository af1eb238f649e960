/*
 * Adds BuiltinBlackMaskSetupClosure to EquipmentDetails as a builtin block, so it runs with the
 * shared properties on every load.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

class BuiltinBlackMask : BuiltinPlugin {
    override fun setup() {
        EquipmentDetails builtin BuiltinBlackMaskSetupClosure
    }
}
