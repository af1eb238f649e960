/*
 * Adds the dragonfire script under the key "dragonfire" to a builder of MobVariantScript maps,
 * using the builder's += operator.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.skill.MapBuilder

internal object BuiltinHelpersHasDragonfireClosure : (MapBuilder<String, MobVariantScript>) -> Unit {
    override fun invoke(builder: MapBuilder<String, MobVariantScript>) {
        with(builder) {
            "dragonfire" += dragonfire
        }
    }
}
