/*
 * Moves special energy from the caster to a hit player, never pushing the target above
 * SpecialAttacks.MAX_ENERGY.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttacks
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player

// Gives the hit player as much of the caster's special energy as they can take
class EnergyTransfer : SpellScript {
    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        if (target !is Player) return true
        val caster = SpecialAttacks.getEnergy(context.caster)
        val other = SpecialAttacks.getEnergy(target)
        // given is the smaller of the caster's energy and the target's free room: with 30 room and
        // 50 energy, the target gains 30 and the caster keeps 20.
        val given = caster.coerceAtMost(SpecialAttacks.MAX_ENERGY - other)
        SpecialAttacks.setEnergy(target, other + given)
        SpecialAttacks.setEnergy(context.caster, caster - given)
        return true
    }
}
