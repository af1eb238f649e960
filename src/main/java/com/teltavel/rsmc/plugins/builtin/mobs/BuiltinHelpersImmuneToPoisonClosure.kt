/*
 * When applied to a map builder, sets the "immuneToPoison" entry to true through the builder's +=
 * operator.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.skill.MapBuilder

internal object BuiltinHelpersImmuneToPoisonClosure : (MapBuilder<String, Any>) -> Unit {
    override fun invoke(builder: MapBuilder<String, Any>) {
        with(builder) {
            "immuneToPoison" += true
        }
    }
}
