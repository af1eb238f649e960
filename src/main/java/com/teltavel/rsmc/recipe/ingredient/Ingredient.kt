/*
 * Models a recipe input as one of three kinds: an item list that may be a kept tool, a reference
 * stack, or an empty cell. Each kind answers matches, getCount and use. Def converts the kinds to
 * and from plugin JSON with a type string, so toDef and getIngredient must stay in step.
 */
package com.teltavel.rsmc.recipe.ingredient

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

/**
 * One input of a recipe: what stacks it accepts, how many crafts a stack allows and how a craft uses it.
 */
abstract class Ingredient : PluginObject {
    abstract val items: List<ItemStack>

    abstract fun matches(stack: ItemStack): Boolean

    open fun getCount(stack: ItemStack): Int = stack.m_41613_()

    /**
     * The count given is in crafts; the base version sets the caller's stack to its m_41613_ minus
     * count, changing that stack itself.
     */
    open fun use(stack: ItemStack, count: Int, player: Player) {
        stack.m_41764_(stack.m_41613_() - count)
    }

    abstract override fun toDef(): Def

    /** Any of the items; a tool is kept. */
    data class Items(val itemList: List<Item>, val tool: Boolean) : Ingredient() {
        override val items: List<ItemStack> get() = itemList.map { ItemStack(it) }

        override fun matches(stack: ItemStack) = !stack.m_41619_() && stack.m_41720_() in itemList

        /**
         * A tool reports Int.MAX_VALUE, so it never limits the crafts a stack allows.
         */
        override fun getCount(stack: ItemStack) = if (tool) Int.MAX_VALUE else stack.m_41613_()

        override fun use(stack: ItemStack, count: Int, player: Player) {
            if (!tool) super.use(stack, count, player)
        }

        /**
         * A tool writes type "tool" and a plain list writes null; getIngredient reads null and
         * unknown types as a plain list, so the flag survives the round trip.
         */
        override fun toDef() = Def(if (tool) TOOL else null, itemList.map { it.registryName.toString() })
    }

    /** The stack's item with the same tag; with [whole], a craft takes as many as the stack holds. */
    data class Stack(val stack: ItemStack, val whole: Boolean) : Ingredient() {
        override val items: List<ItemStack> get() = listOf(stack.m_41777_())

        /**
         * Matching also needs getCount above 0: in whole mode, a reference m_41613_ of 4 rejects a
         * held 3, since 3 / 4 is 0.
         */
        override fun matches(stack: ItemStack) =
            stack.m_41720_() == this.stack.m_41720_() && ItemStack.m_41658_(stack, this.stack) && getCount(stack) > 0

        /**
         * Whole mode counts full sets by integer division: a reference of 4 and a held 10 allow 2
         * crafts.
         */
        override fun getCount(stack: ItemStack) = if (whole) stack.m_41613_() / this.stack.m_41613_() else stack.m_41613_()

        /**
         * Whole mode converts crafts to items, so 2 crafts of a reference of 4 take 8.
         */
        override fun use(stack: ItemStack, count: Int, player: Player) =
            super.use(stack, if (whole) count * this.stack.m_41613_() else count, player)

        override fun toDef() = Def(if (whole) STACK else ITEM_AND_TAG, stack = stack.toItemStackDef())
    }

    /** An empty cell of a shaped recipe. */
    object Empty : Ingredient() {
        override val items: List<ItemStack> = listOf()

        override fun matches(stack: ItemStack) = stack.m_41619_()

        override fun toDef() = Def(EMPTY)
    }

    class Def(val type: String? = null, val items: List<String>? = null, val stack: ItemStackDef? = null) : PluginDef<Ingredient> {
        override fun get(manager: PluginManager): Ingredient? = getIngredient(manager)

        fun getIngredient(manager: PluginManager): Ingredient? {
            // A stack that is absent or for which m_41619_ holds counts as missing, so the "stack"
            // and "itemAndTag" types give null.
            val stack = stack?.itemStack?.takeUnless { it.m_41619_() }
            // Any other type, null included, builds Items: names that getItem cannot resolve are
            // dropped, an empty or missing list gives null, and only "tool" sets the tool flag.
            return when (type) {
                EMPTY -> Empty
                STACK -> stack?.let { Stack(it, true) }
                ITEM_AND_TAG -> stack?.let { Stack(it, false) }
                else -> items?.mapNotNull { getItem(it) }?.takeIf { it.isNotEmpty() }?.let { Items(it, type == TOOL) }
            }
        }
    }

    companion object {
        private const val TOOL = "tool"
        private const val STACK = "stack"
        private const val ITEM_AND_TAG = "itemAndTag"
        private const val EMPTY = "empty"

        val empty: Ingredient = Empty

        fun item(item: Item): Ingredient = Items(listOf(item), false)

        fun items(items: Collection<ItemLike>): Ingredient = Items(items.map { it.asItem() }, false)

        fun tool(item: Item): Ingredient = Items(listOf(item), true)

        fun stack(stack: ItemStack): Ingredient = Stack(stack, true)

        fun itemAndTag(stack: ItemStack): Ingredient = Stack(stack, false)
    }
}
