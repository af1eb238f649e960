/*
 * Fills an equipment details builder by first running the owner's skills step on it and then
 * adding fixed stat bonuses and bonuses that grow linearly with id. Each scaled bonus is cut to an
 * integer.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x19(private val owner: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        owner.skills(builder)
        builder.stats {
            with(EquipmentStats) {
                plusAssign(magic.accuracy, -6)
                plusAssign(ranged.accuracy, -3)
                // toInt truncates toward zero, so with id 1.5 stab defence gets (4 + 10.5).toInt()
                // = 14.
                plusAssign(stab.defence, (4 + id * 7).toInt())
                plusAssign(slash.defence, (5 + id * 7).toInt())
                plusAssign(crush.defence, (3 + id * 6).toInt())
                plusAssign(magic.defence, -1)
                plusAssign(ranged.defence, (4 + id * 7).toInt())
            }
        }
    }
}
