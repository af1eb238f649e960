/*
 * Maps each melee attack style to its accuracy and defence pair.
 */
package com.teltavel.rsmc.skill.combat.equipment.bonus

enum class MeleeType(val stats: HitStat) {
    STAB(EquipmentStats.stab),
    SLASH(EquipmentStats.slash),
    CRUSH(EquipmentStats.crush),
}
