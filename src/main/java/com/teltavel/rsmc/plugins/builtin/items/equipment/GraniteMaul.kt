/*
 * Adds a builtin block to EquipmentDetails that, on every load, calls the manager's two-argument
 * invoke with the melee combat type and GraniteMaulSetupClosure1x1.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes

class GraniteMaul : BuiltinPlugin {
    override fun setup() {
        EquipmentDetails.builtin {
            invoke(CombatTypes.melee, GraniteMaulSetupClosure1x1)
        }
    }
}
