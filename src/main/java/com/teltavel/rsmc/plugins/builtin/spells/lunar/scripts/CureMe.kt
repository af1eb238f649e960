/*
 * curePoison clears poison and turns venom into a poison effect. CureMe applies it to the caster
 * and always succeeds, even when there is nothing to cure.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import com.teltavel.rsmc.statuseffects.getStatusEffect
import com.teltavel.rsmc.statuseffects.removeStatusEffect
import net.minecraft.world.entity.LivingEntity

// Removes poison and weakens venom into poison (as the cure-poison potion does)
internal fun LivingEntity.curePoison() {
    // Poison is removed first so that the poison made from venom below is not removed straight
    // away.
    removeStatusEffect("poison")
    val venom = getStatusEffect("venom") ?: return
    removeStatusEffect("venom")
    // The new poison keeps venom's spacing, uuid and amount, with decay fixed at 0.2.
    applyStatusEffect(StatusEffectInstance("poison", venom.spacing, venom.uuid, mutableMapOf("amount" to venom["amount"], "decay" to 0.2)))
}

class CureMe : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        context.caster.curePoison()
        return true
    }
}
