/*
 * Shared helpers for item stacks: building stacks and splitting counts, converting a stack to an
 * ItemStackDef, interaction results and player messages, and reading or writing a stack's "decor",
 * "skill" and herblore data. Several Kotlin extensions have @JvmName twins that are plain
 * functions under distinct JVM names.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.herblore.data.Herbs
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.Liquids
import com.teltavel.rsmc.util.getCompoundOrNull
import com.teltavel.rsmc.util.getIntOrNull
import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.NumericTag
import net.minecraft.nbt.Tag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.Level

val ItemLike.stack: ItemStack
    get() = ItemStack(this)

/**
 * Builds a new stack of count items; block, when given, edits the tag that m_41784_() returns for
 * that stack.
 */
fun ItemLike.stack(count: Int = 1, block: (CompoundTag.() -> Unit)? = null): ItemStack =
    ItemStack(this, count).also { stack -> block?.invoke(stack.m_41784_()) }

@JvmName("getStackOf2")
fun ItemLike.getStack(): ItemStack = stack

@JvmName("getStackOf")
fun getStack(item: ItemLike): ItemStack = item.stack

@JvmName("stackOf")
fun stack(item: ItemLike, count: Int = 1): ItemStack = item.stack(count)

// [count] items of this stack, split into stacks of at most the maximum stack size
fun ItemStack.getStacks(count: Int): List<ItemStack> {
    // Kept at 1 or more because a step of 0 throws.
    val max = m_41741_().coerceAtLeast(1)
    // Example: count 100 with max 64 gives offsets 0 and 64, so stacks of 64 and 36; a count of 0
    // or less gives an empty list.
    return (0 until count step max).map { m_41777_().also { copy -> copy.m_41764_(minOf(max, count - it)) } }
}

fun ItemLike.getStacks(count: Int): List<ItemStack> = stack.getStacks(count)

@JvmName("getStacksOf")
fun getStacks(stack: ItemStack, count: Int): List<ItemStack> = stack.getStacks(count)

@JvmName("getStacksOfItem")
fun getStacks(item: ItemLike, count: Int): List<ItemStack> = item.getStacks(count)

/**
 * A present tag becomes nested maps, lists, numbers and strings through toPlain.
 */
fun ItemStack.toItemStackDef(): ItemStackDef = ItemStackDef(
    id = m_41720_().registryName.toString(),
    size = m_41613_(),
    tag = m_41783_()?.let { tag -> tag.m_128431_().associateWith { tag.get(it)!!.toPlain() } }
)

// A tag as plain values, written back by ItemStackDef through JSON
private fun Tag.toPlain(): Any = when (this) {
    is CompoundTag -> m_128431_().associateWith { get(it)!!.toPlain() }
    is ListTag -> map { it.toPlain() }
    is NumericTag -> getAsNumber()
    else -> getAsString()
}

@JvmName("toItemStackDefOf")
fun toItemStackDef(stack: ItemStack): ItemStackDef = stack.toItemStackDef()

fun ItemStack.getValue(): Int = ItemValues.getValue(this)

fun ItemLike.getValue(): Int = stack.getValue()

val ItemStack.success: InteractionResultHolder<ItemStack>
    get() = InteractionResultHolder.success(this)

val ItemStack.fail: InteractionResultHolder<ItemStack>
    get() = InteractionResultHolder.fail(this)

// Tells the player why the item did nothing (once, on the server side when the level is known)
fun sendFailureMessage(player: Player, stack: ItemStack, key: String, world: Level? = null): InteractionResultHolder<ItemStack> {
    sendMessage(player, key, world)
    return stack.fail
}

@JvmName("sendFailureMessageOf")
fun Player.sendFailureMessage(stack: ItemStack, key: String, world: Level? = null) =
    sendFailureMessage(this, stack, key, world)

/**
 * The message is sent when no level is given, or when the level's f_46443_ is false.
 */
fun sendMessage(player: Player, key: String, world: Level? = null) {
    if (world?.f_46443_ != true) player.m_5661_(TranslatableComponent(key), false)
}

// The skill requirements of using this item as a tool ("tool.<item>" skill action)
fun Item.getToolRequirement() = SkillActions.from("tool", this)?.requirements

/**
 * Null when the tag has no skill string or Skills has no entry for it.
 */
val ItemStack.skill: Skill?
    get() = m_41783_()?.getStringOrNull("skill")?.let { Skills[it] }

enum class DecorationLayer(val key: String) { PAINT("paint"), TRIM("trim"), CREST("crest") }

fun ItemStack.getDecor(): CompoundTag? = m_41783_()?.getCompoundOrNull("decor")

/**
 * The layer's whole entry is replaced by a compound holding only color, so other keys on that
 * layer are lost; the other layers stay.
 */
fun ItemStack.applyDecoration(layer: DecorationLayer, color: Int) {
    val decor = m_41784_().m_128469_("decor")
    decor.m_128365_(layer.key, CompoundTag().also { it.m_128405_("color", color) })
    // decor is written back into the stack's tag after the edit.
    m_41784_().m_128365_("decor", decor)
}

private fun ItemStack.getDecoration(layer: DecorationLayer): CompoundTag? =
    getDecor()?.getCompoundOrNull(layer.key)

val ItemStack.paint: CompoundTag? get() = getDecoration(DecorationLayer.PAINT)
val ItemStack.trim: CompoundTag? get() = getDecoration(DecorationLayer.TRIM)
val ItemStack.crest: CompoundTag? get() = getDecoration(DecorationLayer.CREST)

/**
 * Null when the decoration has no color int.
 */
val CompoundTag.color: Int? get() = getColorOrNull("color")

fun CompoundTag.getColorOrNull(key: String): Int? = getIntOrNull(key)

// The herblore data of the item of this stack
fun ItemStack.getHerb() = Herbs[m_41720_()]

fun ItemStack.getIngredient() = Ingredients[m_41720_()]

fun ItemStack.getLiquid() = Liquids[m_41720_()]
