package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.event.skill.ItemProgressEvent
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.MinecraftForge
import org.jline.terminal.Size
import kotlin.reflect.KMutableProperty0

fun List<ItemStackDef>.getStacks(): List<ItemStack> = map { it.itemStack }

fun Container.getItems(count: Int): List<ItemStack> = (0 until count).map { m_8020_(it) }

/**
 * Lays the shape out row by row; a blank or unknown key is an empty cell.
 */
fun mapInputs(ingredients: Map<Char, Ingredient>, rows: Array<String>): Pair<List<Ingredient>, Size> {
    val columns = rows.maxOf { it.length }
    val input = rows.flatMap { row -> (0 until columns).map { ingredients[row.getOrNull(it)] ?: Ingredient.empty } }
    return input to Size(columns, rows.size)
}

/**
 * Whether the grid holds the shape at some position, with every other cell empty.
 */
fun matchesShaped(input: List<Ingredient>, items: List<ItemStack>, columns: Int, rows: Int, gridSize: Int): Boolean {
    if (columns > gridSize || rows > gridSize) return false
    for (offsetY in 0..gridSize - rows) {
        for (offsetX in 0..gridSize - columns) {
            val matches = (0 until gridSize * gridSize).all { i ->
                val x = i % gridSize - offsetX
                val y = i / gridSize - offsetY
                val stack = items.getOrNull(i) ?: ItemStack.f_41583_
                if (x in 0 until columns && y in 0 until rows) input[y * columns + x].matches(stack) else stack.m_41619_()
            }
            if (matches) return true
        }
    }
    return false
}

/**
 * Whether the non-empty stacks match the ingredients one to one, in any order.
 */
fun matchesShapeless(input: List<Ingredient>, items: List<ItemStack>): Boolean {
    val stacks = items.filterNot { it.m_41619_() }
    if (stacks.size != input.size) return false
    val used = BooleanArray(stacks.size)
    fun assign(index: Int): Boolean {
        if (index == input.size) return true
        for (i in stacks.indices) {
            if (!used[i] && input[index].matches(stacks[i])) {
                used[i] = true
                if (assign(index + 1)) return true
                used[i] = false
            }
        }
        return false
    }
    return assign(0)
}

/**
 * Adds [amount] progress; once the (event-modified) required progress is reached, crafts: rolls the success rate,
 * gives the output and the experience and consumes the input. Returns true when the craft is done.
 */
fun recipeComplete(
    player: Player,
    container: Container,
    result: CraftingResult,
    amount: Int,
    progress: KMutableProperty0<Float>
): Boolean {
    val recipe = result.recipeResult
    progress.set(progress.get() + amount)

    val progressEvent = ItemProgressEvent(player, result.recipeType, recipe.progressRequired)
    MinecraftForge.EVENT_BUS.post(progressEvent)
    if (progress.get() < progressEvent.requiredProgress) return false

    val outputs = recipe.output
    val craftEvent = CraftItemEvent(player, result.recipeType, outputs.firstOrNull() ?: ItemStack.f_41583_, success = recipe.successRate)
    craftEvent.output.addAll(outputs.drop(1))
    if (MinecraftForge.EVENT_BUS.post(craftEvent)) {
        progress.set(0f)
        return false
    }

    val world = player.f_19853_
    if (!world.f_46443_) {
        if (world.f_46441_.nextDouble() < craftEvent.success) {
            val inventory = PlayerInventoryManager(player)
            craftEvent.output.filterNot { it.m_41619_() }.forEach { inventory.addItem(it) }
            result.requirements.applyAll(player, recipe.count)
        }
        recipe.consumeInput(player, container)
    }
    return true
}
