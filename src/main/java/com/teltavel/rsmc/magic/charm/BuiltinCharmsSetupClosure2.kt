/*
 * Registers the built-in charm equipment details on the given builtin object. The accuracy,
 * defence and strength charms each get a flat 10 on every stat in their group, while power, glory
 * and fury are built by running the named builder blocks.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail

internal object BuiltinCharmsSetupClosure2 : (EquipmentDetails, Map<String, Any>) -> Unit {
    override fun invoke(builtin: EquipmentDetails, options: Map<String, Any>) {
        // Each hit stat gives its accuracy key the value 10. If two hit stats shared a key,
        // associate would keep only the last entry.
        val attack = EquipmentStats.hitStats.associate { it.accuracy to 10 }
        builtin["charm.accuracy"] = EquipmentDetail(stats = attack)

        val defence = EquipmentStats.hitStats.associate { it.defence to 10 }
        builtin["charm.defence"] = EquipmentDetail(stats = defence)

        val strength = EquipmentStats.power.associateBy({ it }, { 10 })
        builtin["charm.strength"] = EquipmentDetail(stats = strength)

        builtin.run { "charm.power"(block = BuiltinCharmsSetupClosure2x4) }
        builtin.run { "charm.glory"(block = BuiltinCharmsSetupClosure2x5) }
        builtin.run { "charm.fury"(block = FuryCharmDetails) }
    }
}
