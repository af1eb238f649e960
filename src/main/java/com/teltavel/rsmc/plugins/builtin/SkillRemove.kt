/*
 * A drop script that is valid only when the target fails the given skill requirements, the inverse
 * of SkillRequired's check. Provider builds one from an optional skill map, and properties
 * converts the requirements back to that map under the key "skills".
 */
package com.teltavel.rsmc.plugins.builtin

import com.teltavel.rsmc.droptable.DropScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements

class SkillRemove(
    private val skills: SkillRequirements
) : DropScript {

    override fun isValid(context: DropTableContext): Boolean {
        return !skills.canAccess(context.target)
    }

    class Provider(val skills: Map<String, MapSkillDef>?) : BuiltinProvider<SkillRemove> {
        override fun getScript(manager: PluginManager): SkillRemove? {
            // A null map gives no script; otherwise the resolved requirements construct one.
            return skills?.resolve()?.let(::SkillRemove)
        }
    }

    override val properties: Map<String, Map<String, MapSkillDef>>
        get() = mapOf("skills" to skills.toMapSkillDef())
}
