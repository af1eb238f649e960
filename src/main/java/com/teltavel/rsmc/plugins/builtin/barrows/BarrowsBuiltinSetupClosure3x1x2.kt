/*
 * Adds one new AhrimSpellSelect script to the given map builder under the key "ahrimSpellSelect",
 * so each call registers a fresh instance.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.AhrimSpellSelect
import com.teltavel.rsmc.skill.MapBuilder

internal object BarrowsBuiltinSetupClosure3x1x2 : (MapBuilder<String, MobVariantScript>) -> Unit {
    override fun invoke(data: MapBuilder<String, MobVariantScript>) {
        with(data) {
            "ahrimSpellSelect" += AhrimSpellSelect()
        }
    }
}
