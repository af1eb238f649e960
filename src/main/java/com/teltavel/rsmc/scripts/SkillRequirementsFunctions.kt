package com.teltavel.rsmc.scripts

import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements

/**
 * The requirements as plugin JSON writes them: skill name to level and experience.
 */
fun SkillRequirements.toMapSkillDef(): Map<String, MapSkillDef> = associate { it.skillBase.name to it.toMapSkillDef() }
