/*
 * Registers one durable tool per given type, named item_<type>_<name>, and keeps them in a map in
 * the order given. In init, each tool gets a skill action under the tools guide category, with the
 * requirement closure chosen for its type. Durability starts at 100 and grows by 25 per usage
 * level, so usage level 10 gives 350.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

/** Tools of one material (any of hammer, pickaxe, spade, hatchet, hoe), each needing [usageLevel] in its skill. */
class ToolSet(name: String, val usageLevel: Int, vararg types: String) {
    private val tools: Map<String, RegistryObject<Item>> = types.associateWith { type ->
        ItemLibrary.item("item_${type}_$name") { Item(Item.Properties().durability(durability(usageLevel))) }
    }

    /**
     * Map.getValue throws NoSuchElementException when that type was not passed to the constructor.
     */
    val hatchet: Item get() = tools.getValue("hatchet").get()
    val pickaxe: Item get() = tools.getValue("pickaxe").get()
    val spade: Item get() = tools.getValue("spade").get()
    val hoe: Item get() = tools.getValue("hoe").get()
    val hammer: Item get() = tools.getValue("hammer").get()
    /**
     * Follows the order of the given types, since associateWith keeps insertion order.
     */
    val items: List<Item> get() = tools.values.map { it.get() }

    init {
        SkillActions.builtin {
            val requirements = mapOf(
                "hammer" to ToolSetClosure1x1(this@ToolSet),
                "pickaxe" to ToolSetClosure1x2(this@ToolSet),
                "spade" to ToolSetClosure1x3(this@ToolSet),
                "hatchet" to ToolSetClosure1x4(this@ToolSet),
                "hoe" to ToolSetClosure1x5(this@ToolSet)
            )
            // Only the types passed in get actions, and requirements.getValue throws for any type
            // outside the five names above.
            tools.forEach { (type, tool) -> tool(tool.get(), "guide.category.tools", requirements.getValue(type)) }
        }
    }

    companion object {
        fun durability(usageLevel: Int) = 100 + 25 * usageLevel
    }
}
