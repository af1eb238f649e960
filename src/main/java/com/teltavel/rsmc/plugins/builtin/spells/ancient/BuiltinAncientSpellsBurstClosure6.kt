/*
 * Builds a MultiAttack script from a power value and an optional model name, passing both through
 * unchanged.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.MultiAttack

internal object BuiltinAncientSpellsBurstClosure6 : (Float, String?) -> MultiAttack {
    override fun invoke(power: Float, model: String?): MultiAttack = MultiAttack(power, model)
}
