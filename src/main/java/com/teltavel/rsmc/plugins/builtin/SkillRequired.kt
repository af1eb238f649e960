/*
 * A drop script that makes a drop valid only when the target meets its skill requirements, and
 * calls applyAll on the target when the drop is used. Hunter trap outputs attach one built from
 * the same requirements stored on the trap. Provider and properties convert between the
 * requirements and a skill map keyed "skills".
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

import net.minecraft.world.item.ItemStack

class SkillRequired(
    private val skills: SkillRequirements
) : DropScript {

    override fun onUse(context: DropTableContext, items: List<ItemStack>) {
        skills.applyAll(context.target)
    }

    override fun isValid(context: DropTableContext): Boolean {
        return skills.canAccess(context.target)
    }

    class Provider(val skills: Map<String, MapSkillDef>?) : BuiltinProvider<SkillRequired> {
        override fun getScript(manager: PluginManager): SkillRequired? {
            // A null map gives no script; otherwise the resolved requirements construct one.
            return skills?.resolve()?.let(::SkillRequired)
        }
    }


    override val properties: Map<String, Map<String, MapSkillDef>>
        get() = mapOf("skills" to skills.toMapSkillDef())
}
