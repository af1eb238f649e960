/*
 * Registers the kit's strung shortbow and strung longbow as ranged weapons through an equipment
 * combat-type builder. Each bow requires the kit's usage level in ranged and gets a ranged
 * accuracy bonus that grows linearly with tier.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

class WoodItemKitClosure3x1 (private val woodItemKit: WoodItemKit) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        // This offsets the tier so that tier 1 gives 0.0 and only the intercepts apply.
        val id = woodItemKit.tierValue - 1.0

        builder.invoke(
            woodItemKit.shortbow.strung,
            WeaponDetails(offhandExtensions = true),
            category = "guide.ranged.category.shortbows",
            block = {
                skills {
                    Skills.RANGED += woodItemKit.usageLevel
                }

                stats {
                    // At tier 3, id is 2.0, and 2 × 11.197 + 4.1063 = 26.5003 is truncated to 26.
                    EquipmentStats.ranged.accuracy += ((id * 11.197) + 4.1063).toInt()
                }
            })
        builder.invoke(
            woodItemKit.longbow.strung,
            WeaponDetails(offhandExtensions = true),
            category = "guide.ranged.category.longbows",
            block = {
                skills {
                    Skills.RANGED += woodItemKit.usageLevel
                }

                stats {
                    // Longbows use a steeper slope and a higher intercept: at tier 3, 2 × 13.197 +
                    // 6.1063 = 32.5003 truncates to 32.
                    EquipmentStats.ranged.accuracy += ((id * 13.197) + 6.1063).toInt()
                }
            })
    }
}
