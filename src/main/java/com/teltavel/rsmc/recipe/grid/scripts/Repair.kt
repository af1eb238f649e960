/*
 * Grid recipe script that takes one stack matching toRepair, plus resource stacks and optional
 * scrap, and returns a copy with a recomputed m_41721_ value along with any leftover scrap and
 * resources. getResult checks the grid, measures the need in units of UNITS_PER_RESOURCE per
 * resource, spends whole resource stacks first and covers the rest from scrap. The nested Provider
 * builds the script from ingredient definitions.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.getRequiredResources
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size
import kotlin.math.max
import kotlin.math.min

class Repair(
    private val toRepair: Ingredient,
    private val resource: Ingredient,
    private val scrap: Ingredient?,
    private val progressPerItem: Int,
    private val successRate: Double?
) : RecipeScript {

    /**
     * Item lists for the guide's 3 by 1 layout; listOfNotNull drops the scrap list when there is
     * no scrap ingredient.
     */
    private val inputs = listOfNotNull(toRepair.items, resource.items, scrap?.items)

    companion object {
        const val UNITS_PER_RESOURCE = 100
    }

    override fun getGuide(
        requirements: SkillRequirements,
        type: RecipeType,
        category: String
    ): Guide = RecipeGuide(
        inputs,
        Size(3, 1),
        listOf(TranslatableComponent("guide.recipe.anvil.repair")),
        TitledIcon(
            resource.items.first(),
            TranslatableComponent("guide.recipe.repair.title")
        ),
        requirements,
        category,
        TranslatableComponent("guide.recipe.repair.notification")
    )

    override fun getResult(
        player: Player,
        items: List<ItemStack>,
        gridSize: Int
    ): RecipeResult? {
        //Must have one item to repair
        val matching = items.filter { toRepair.matches(it) && it.m_41768_() }
        // Zero matching stacks, or more than one, both reject the recipe.
        if (matching.size != 1) return null
        val toRepair = matching.first()
        //Must not be enchanted
        if (toRepair.m_41793_()) return null
        val requiredResources = getRequiredResources(toRepair.m_41720_()) ?: return null
        val resource = items.filter { resource.matches(it) }
        if (resource.isEmpty() && (scrap == null || items.none { scrap.matches(it) })) return null //Must have at least one repairing item
        val scrap = scrap?.let { scrap -> items.filter { scrap.matches(it) } } ?: emptyList()
        //Must not have any extra items
        if (resource.size + scrap.size + 1 != items.count { !it.m_41619_() }) return null
        // Example with m_41773_() 50, m_41776_() 100, requiredResources 4, two resource stacks and
        // 30 scrap: maxRepair is 100*50*4/100+1 = 201, minResource is (201-30-1)/100+1 = 2,
        // itemsUsed is 201-200 = 1, usedScrap is 1, and newDamage is (0*100-1)/4/100+1 = 0.9975,
        // truncated to 0.
        val maxRepair = (UNITS_PER_RESOURCE * toRepair.m_41773_() * requiredResources / toRepair.m_41776_()) + 1
        val minResource = max((maxRepair - scrap.sumOf { it.m_41613_() } - 1) / UNITS_PER_RESOURCE + 1, 0)
        // Each resource stack counts as one UNITS_PER_RESOURCE whatever its m_41613_(), while
        // scrap is counted by m_41613_().
        val itemsUsed = max(maxRepair - UNITS_PER_RESOURCE * min(resource.size, minResource), 0)
        val usedScrap = min(itemsUsed, scrap.sumOf { it.m_41613_() })
        val newDamage = (((itemsUsed - usedScrap) * toRepair.m_41776_() - 1).toDouble() / requiredResources / UNITS_PER_RESOURCE + 1).toInt()
        val results = buildList {
            add(
                toRepair.m_41777_().apply {
                    m_41721_(newDamage)
                }
            )
            this@Repair.scrap?.items?.let {
                // Leftover scrap after usedScrap, 29 in the example, goes back as stacks of the
                // scrap ingredient's first item.
                getStacks(it.first(), scrap.sumOf { it.m_41613_() } - usedScrap)?.let(this::addAll)
            }
            addAll(
                getStacks(this@Repair.resource.items.first(), resource.size - minResource)
            )
        }
        // progressRequired grows with resource stacks only; count is the covered amount in
        // resources, 2.01 in the example.
        return RecipeResult(
            results,
            progressRequired = resource.size * progressPerItem,
            successRate = successRate ?: 1.0,
            count = (maxRepair - (itemsUsed - usedScrap)).toDouble() / UNITS_PER_RESOURCE,
            consumeInput = RepairGetResultClosure2(scrap)
        )
    }

    override val properties: Map<String, Any?> get() = propMap(
        ::toRepair,
        ::resource,
        ::scrap,
        ::progressPerItem,
        ::successRate
    )

    class Provider(
        val toRepair: Ingredient.Def?,
        val resource: Ingredient.Def?,
        val scrap: Ingredient.Def?,
        val progressPerItem: Int?,
        val successRate: Double?
    ) : BuiltinProvider<Repair> {
        // Returns null when toRepair or resource is absent or cannot be resolved; scrap may stay
        // null and progressPerItem defaults to 10.
        override fun getScript(manager: PluginManager): Repair? {
            return Repair(
                toRepair?.run { getIngredient(manager) } ?: return null,
                resource?.run { getIngredient(manager) } ?: return null,
                scrap?.run { getIngredient(manager) },
                progressPerItem ?: 10,
                successRate = successRate
            )
        }
    }
}
