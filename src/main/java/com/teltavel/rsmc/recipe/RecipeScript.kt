/*
 * Defines the recipe script contract, whose defaults answer null or do nothing, so implementers
 * override only what they support. Wrapped adapts an InvocableScript and forwards only the
 * wrapper-based getResult and mapItemValues, leaving the Player overloads and getGuide at their
 * defaults.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.polyDeserialize
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

interface RecipeScript : BaseScript {
    fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? = null
    fun getResult(player: EntityWrapper, items: List<ItemWrapper>, gridSize: Int): RecipeResult? = null
    fun getResult(player: Player, inv: InventoryManager): RecipeResult? = null

    fun mapItemValues() {}

    fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide? {
        return null
    }

    class Wrapped(override val script: InvocableScript) : RecipeScript, WrappedScript {
        /**
         * Yields null when the script has no getResult or its output does not deserialize to a
         * RecipeResult.Def; otherwise the Def is turned into a result through get().
         */
        override fun getResult(player: EntityWrapper, items: List<ItemWrapper>, gridSize: Int): RecipeResult? {
            // The script returns a stringified RecipeResult.Def
            return script.invokeIfPresent("getResult", RecipeScriptWrappedGetResultClosure(player, items))
                .polyDeserialize<RecipeResult.Def>()
                ?.get()
        }

        override fun mapItemValues() {
            // Calls the script's mapValues with no arguments and discards its return value.
            script.invokeIfPresent("mapValues") { listOf<Any>() }
        }
    }
}
