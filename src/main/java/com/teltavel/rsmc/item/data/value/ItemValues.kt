/*
 * Keeps each item's value provider, answers value lookups and arithmetic on them, and gives recipe
 * outputs a value from their inputs.
 */
package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.plugins.api.data.ItemDataManager
import com.teltavel.rsmc.plugins.builtin.values.StaticValue
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

// The value of each item (alchemy, shops, tooltips), given by its value provider script
object ItemValues : ItemDataManager<ItemValue>(ItemValue.Def::class) {

    /**
     * Items without an entry are worth 0.
     */
    fun getValue(stack: ItemStack): Int = get(stack.m_41720_())?.script?.getValue(stack) ?: 0

    operator fun ItemLike.plusAssign(value: Int) {
        set(asItem(), ItemValue(StaticValue(value)))
    }

    /**
     * The distinct JVM name keeps this from clashing with the extension above, which compiles to
     * the same signature.
     */
    @JvmName("plusAssignItem")
    fun plusAssign(item: ItemLike, value: Int) = item.plusAssign(value)

    operator fun ItemLike.times(n: Int): Int = getValue() * n

    /**
     * Integer division, so the remainder is dropped.
     */
    operator fun ItemLike.div(n: Int): Int = getValue() / n

    operator fun ItemLike.plus(n: Int): Int = getValue() + n

    // Outputs without a value of their own are worth the inputs, shared among them
    fun doRecipeMapping(inputs: List<ItemStack>, outputs: List<ItemStack>) {
        // The total weights each value by m_41613_(): e.g. two inputs of value 10 and one of 5
        // give 25, and outputs summing to 2 then get 25 / 2 = 12 each.
        val total = inputs.sumOf { getValue(it) * it.m_41613_() }
        val count = outputs.sumOf { it.m_41613_() }
        if (total <= 0 || count <= 0) return
        // Outputs that already have an entry keep their value.
        outputs.filter { get(it.m_41720_()) == null }.forEach { it.m_41720_() += total / count }
    }

    /**
     * Each ingredient counts as its first matching stack; ingredients that match nothing are left
     * out.
     */
    fun doRecipeMappingWithIngredients(inputs: List<Ingredient>, outputs: List<ItemStack>) =
        doRecipeMapping(inputs.mapNotNull { it.items.firstOrNull() }, outputs)
}
