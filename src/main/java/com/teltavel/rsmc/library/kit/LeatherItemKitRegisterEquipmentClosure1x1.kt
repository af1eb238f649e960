/*
 * Registers the combat stats for each piece of a leather item kit, with every bonus scaled from
 * the numeric id. It is invoked with a CombatTypeBuilder as receiver and calls one kit method per
 * equipment slot. Buckler, boots, legs and chest hand their builders to separate closure classes,
 * and cowl reuses the kit's skills plus a stats closure. Vambrace and cloak set their stats inline
 * by adjusting the shared EquipmentStats values.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

class LeatherItemKitRegisterEquipmentClosure1x1(private val leatherItemKit: LeatherItemKit, private val id: Double): (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            leatherItemKit.buckler(WeaponDetails.shield) { LeatherItemKitRegisterEquipmentClosure1x1x1(leatherItemKit, id)(this) }

            leatherItemKit.boots { LeatherItemKitRegisterEquipmentClosure1x1x2(leatherItemKit, id)(this) }
            leatherItemKit.legs { LeatherItemKitRegisterEquipmentClosure1x1x3(leatherItemKit, id)(this) }
            leatherItemKit.chest { LeatherItemKitRegisterEquipmentClosure1x1x4(leatherItemKit, id)(this) }
            leatherItemKit.cowl {
                leatherItemKit.skills(this)
                stats(LeatherItemKitRegisterEquipmentClosure1x1x5x1(id))
            }
            leatherItemKit.vambrace {
                leatherItemKit.skills(this)
                stats {
                    // toInt truncates toward zero, so id 2.5 gives 3.5 and then a bonus of 3.
                    val bonus = (id * 1 + 1).toInt()

                    // These melee and magic penalties are fixed and do not scale with id.
                    EquipmentStats.melee.forEach { stats ->
                        stats.accuracy += -2
                        stats.defence += -1
                    }

                    EquipmentStats.magic.accuracy += -1

                    EquipmentStats.ranged.accuracy += bonus
                    EquipmentStats.magic.defence += bonus
                    EquipmentStats.ranged.defence += bonus
                    EquipmentStats.powerRanged += bonus
                }
            }
            leatherItemKit.cloak {
                leatherItemKit.skills(this)
                stats {
                    // The cloak gets a larger offset than the vambrace, so id 2.5 gives 5.5 and
                    // then a bonus of 5.
                    val bonus = (id * 1 + 3).toInt()

                    EquipmentStats.melee.forEach { stats ->
                        stats.defence += -3
                    }

                    EquipmentStats.magic.defence += bonus
                    EquipmentStats.ranged.defence += bonus
                }
            }
        }
    }
}
