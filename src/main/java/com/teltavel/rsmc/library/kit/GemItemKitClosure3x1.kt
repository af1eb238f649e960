/*
 * Fills in the combat stats of each piece of a gem kit's armour for tier id. The bulwark, boots
 * and legs are handled by their own closures. The chest, hood, gloves and mantle each add the
 * kit's skill requirements before their stats. For id 2 the hood gives 14 defence against each
 * melee stat and magic, the gloves give 3 magic accuracy, defence and power, and the mantle gives
 * 5 magic defence.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

// Gemscale armour, laid out like the leather kit's (hood, gloves and mantle guessed from the leather formulas)
class GemItemKitClosure3x1(private val kit: GemItemKit, private val id: Double) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            kit.bulwark(WeaponDetails.shield) { GemItemKitClosure3x1x1(kit, id)(this) }
            kit.boots { GemItemKitClosure3x1x2(kit, id)(this) }
            kit.legs { GemItemKitClosure3x1x3(kit, id)(this) }
            kit.chest {
                with(kit) { skills() }
                stats(GemItemKitClosure3x1x4x1(id))
            }
            kit.hood {
                with(kit) { skills() }
                stats {
                    // toInt truncates, so id 0.5 gives 6 rather than 6.5.
                    for (stat in EquipmentStats.melee) stat.defence += (id * 5 + 4).toInt()
                    EquipmentStats.magic.defence += (id * 5 + 4).toInt()
                    // A fixed ranged accuracy penalty of 3, whatever the tier.
                    EquipmentStats.ranged.accuracy += -3
                }
            }
            kit.gloves {
                with(kit) { skills() }
                stats {
                    EquipmentStats.magic.accuracy += (id + 1).toInt()
                    EquipmentStats.magic.defence += (id + 1).toInt()
                    EquipmentStats.powerMagic += (id + 1).toInt()
                }
            }
            kit.mantle {
                with(kit) { skills() }
                stats { EquipmentStats.magic.defence += (id + 3).toInt() }
            }
        }
    }
}
