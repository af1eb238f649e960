/*
 * Grants skill experience in proportion to how many of one item appear among the dropped stacks.
 * On the server side, onUse adds up the counts of every stack whose item matches and passes that
 * total to the skill requirements' applyAll for the target. The nested Provider builds the script
 * from its configured item string and skill map, and yields null when either is absent or fails to
 * resolve.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.DropScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ExpPerItem(private val item: Item, private val skills: SkillRequirements) : DropScript {
    override fun onUse(context: DropTableContext, items: List<ItemStack>) {
        val target = context.target

        // Experience is only applied on the server; on the client this returns before any skill is
        // touched.
        if (target.level.isClientSide) {
            return
        }

        // Stacks of other items are ignored, so with no matching stacks count is 0 and applyAll is
        // still called with 0.
        val count = items.filter { it.item == item}.sumOf { it.count }
        skills.applyAll(target, count)
    }

    override val properties: Map<String, Any> get() {
        return mapOf(
            "item" to """${item.registryName}""",
            "skills" to skills.toMapSkillDef()
        )
    }

    class Provider(
        val item: String?,
        val skills: Map<String, MapSkillDef>?
    ) : BuiltinProvider<ExpPerItem> {
        override fun getScript(manager: PluginManager): ExpPerItem? {
            return ExpPerItem(
                item?.getItem() ?: return null,
                skills?.resolve() ?: return null
            )
        }
    }
}
