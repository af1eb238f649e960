/*
 * Pairs the skills and optional drop for a break with a serialisable Def form. toDef and Def.get
 * convert between the two, and get needs the PluginManager to resolve the drop.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillData

data class BreakData(
    val skills: List<SkillData>,
    val drop: Drop?,
) {
    fun toDef() = Def(
        skills.associate { it.skillBase.name to it.toMapSkillDef() },
        drop?.toDef()
    )

    class Def(
        val skills: Map<String, MapSkillDef>?,
        val drop: Drop.Def?
    ) {
        fun get(manager: PluginManager): BreakData {
            return BreakData(
                skills?.resolve()?.toList() ?: listOf(),
                drop?.get(manager)
            )
        }
    }
}
