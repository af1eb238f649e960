/*
 * Stat block for the fury charm, run by FuryCharmDetails. It adds 10 accuracy and 15 defence for
 * each hit stat, 8 to each power stat, and 5 prayer.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object FuryCharmStats : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        // The builder's key-scoped plusAssign adds the value to that stat
        with(builder) {
            for (stat in EquipmentStats.hitStats) {
                // These lines add to the stat rather than set it, so a stat reached twice gets
                // both increments.
                stat.accuracy += 10
                stat.defence += 15
            }
            for (stat in EquipmentStats.power) {
                stat += 8
            }

            Skills.PRAYER += 5
        }
    }
}
