/*
 * Turns an optional skill level, experience and flag into a requirement on a named skill.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

class MapSkillDef(val level: Int?, val exp: Double?, val useEffective: Boolean?) {
    fun required(key: String, out: SkillRequirements) {
        // Unknown keys add no requirement.
        val skill = Skills[key] ?: return
        out.require(skill, level ?: 0, exp ?: 0.0, useEffective ?: true)
    }
}
