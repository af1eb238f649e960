/*
 * Builds a standard Missile script from a power value and an optional model name, passing both
 * through unchanged.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile

internal object BuiltinAncientSpellsRushClosure6 : (Float, String?) -> Missile {
    override fun invoke(power: Float, model: String?): Missile = Missile(power, model)
}
