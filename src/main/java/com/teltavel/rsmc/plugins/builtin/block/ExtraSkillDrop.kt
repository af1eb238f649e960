/*
 * Drops a bonus amount of one item that scales with a skill level. The target's effective level in
 * the skill, integer-divided by threshold, gives a cap t, and a uniform roll from 0 to t picks how
 * many extra items drop, with 0 meaning none. The Provider resolves the item and skill names and
 * defaults threshold to 50.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ExtraSkillDrop(
    private val item: Item,
    private val skill: Skill,
    private val threshold: Int
) : DropProviderScript {
    override fun getDrops(context: DropTableContext): List<ItemStack> {
        // Integer division: level 120 with threshold 50 gives t = 2, so 0, 1 or 2 extra items are
        // equally likely. Any level under threshold gives t = 0 and no drop.
        val t = context.target.getRsmc().skills.get(skill).effectiveLevel / threshold
        if (t > 0) {
            val n = context.random.nextInt(t + 1)
            if (n > 0) return item.getStack().getStacks(n)
        }
        return emptyList()
    }

    override val properties: Map<String, Any> get() = arrayOf(
        ::item,
        ::skill,
        ::threshold
    ).propMap()

    class Provider(
        val item: String?,
        val skill: String?,
        val threshold: Int?,
    ) : BuiltinProvider<ExtraSkillDrop> {
        override fun getScript(manager: PluginManager): ExtraSkillDrop? {
            return ExtraSkillDrop(
                item?.getItem() ?: return null,
                skill?.let(Skills::get) ?: return null,
                threshold ?: 50
            )
        }
    }

}
