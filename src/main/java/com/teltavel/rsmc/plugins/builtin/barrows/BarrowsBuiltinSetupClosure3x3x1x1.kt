/*
 * Maps constitution, attack, strength and defence to 100 in the given skill map builder;
 * with(Skills) lets the bare names resolve as members of Skills.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object BarrowsBuiltinSetupClosure3x3x1x1 : (MapBuilder<Skill, Int>) -> Unit {
    override fun invoke(data: MapBuilder<Skill, Int>) {
        with(data) {
            with(Skills) {
                CONSTITUTION += 100
                ATTACK += 100
                STRENGTH += 100
                DEFENCE += 100
            }
        }
    }
}
