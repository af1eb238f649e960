package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player

// Cures the hit player when they sneak (accepting the spell)
class CureOther : SpellScript {
    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        if (target is Player && target.isShiftKeyDown) target.curePoison()
        return true
    }
}
