/*
 * Defines a plugin-managed recipe that pairs skill requirements with a main script and optional
 * secondary scripts, plus a definition type that builds it. Def.process resolves each field
 * through the manager, falls back to the parent recipe's value and then to a default, and
 * registers the result in Recipes under its name. Recipe passes result lookups and item-value
 * mapping to the main script, while access checks combine the requirements with every secondary
 * script. The guide is built once at construction and is added or removed with the object's
 * lifecycle.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class Recipe(
    val requirements: SkillRequirements,
    val recipeType : RecipeType,
    val category : String?,
    val mapValues : Boolean,
    val mainScript: RecipeScript,
    val scripts : List<SecondaryRecipeScript> = listOf()
) : PluginObject {
    /**
     * Null when category is null, in which case addGuide and removeGuide receive null.
     */
    private val guide = category?.let { mainScript.getGuide(requirements, recipeType, it) }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Requirements are checked first, and all returns true on an empty list, so a recipe without
     * secondary scripts depends on requirements alone.
     */
    fun canAccess(player : Player, wrappedPlayer: EntityWrapper) : Boolean =
        requirements.canAccess(player) && scripts.all { it.canAccess(wrappedPlayer) }

    /**
     * Ignores skill requirements entirely; only the secondary scripts decide, and an empty list
     * grants access.
     */
    fun canAccess(player : EntityWrapper) : Boolean =
        scripts.all { it.canAccess(player) }

    fun getResult(
        player : Player,
        items: List<ItemStack>,
        gridSize : Int
    ) : RecipeResult? = mainScript.getResult(player, items, gridSize)

    fun getResult(
        player : EntityWrapper,
        items: List<ItemWrapper>,
        gridSize : Int
    ) : RecipeResult? = mainScript.getResult(player, items, gridSize)

    fun getResult(
        player : Player,
        inv : InventoryManager
    ) : RecipeResult? = mainScript.getResult(player, inv)

    fun mapItemValues() {
        if(mapValues)
            mainScript.mapItemValues()
    }

    /**
     * mapValues is written only when false and scripts only when non-empty, so a recipe with
     * mapValues true and no scripts emits null for both.
     */
    override fun toDef() = Def(
        requirements.toMapSkillDef(),
        recipeType,
        category,
        mapValues.takeIf { !it },
        mainScript.toDef(),
        scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() }
    )

    class Def(
        val skills : Map<String, MapSkillDef>?,
        val type : RecipeType?,
        val category : String?,
        val mapValues : Boolean?,
        val mainScript: ScriptDef?,
        val scripts : List<ScriptDef>?,
    ) : PluginDef<Recipe> {
        override fun process(name: String, parent: Recipe?, manager: PluginManager) {
            // With no main script of its own and none from a parent, the definition is dropped and
            // nothing is registered.
            val script = mainScript?.let { manager.resolve<RecipeScript>(it) }
                ?: parent?.mainScript
                ?: return

            val recipeType = type ?: parent?.recipeType ?: RecipeType.ARTISAN

            val requirements = skills?.resolve()
                ?: parent?.requirements
                ?: SkillRequirements.empty

            // An explicit scripts list that fails to resolve falls back to the parent's scripts,
            // not straight to an empty list.
            val secondaryScripts = if(scripts != null) {
                manager.resolve<SecondaryRecipeScript>(scripts) ?: parent?.scripts ?: listOf()
            } else parent?.scripts ?: listOf()

            val category = category ?: parent?.category
            // Defaults to true, which is why toDef leaves true out.
            val mapValues = mapValues ?: parent?.mapValues ?: true

            val recipe = Recipe(
                requirements, recipeType, category, mapValues, script, secondaryScripts
            )

            Recipes.set(name, recipe)
        }
    }
}
