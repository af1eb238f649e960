/*
 * A small builder language for drop tables. Extension functions turn stacks, items, table names,
 * drop lists and scripts into Drop values by wrapping each in a DropProvider and pairing it with
 * DropData. Noted items become banknotes before the drop is built. Java-style top-level overloads
 * forward to the extensions, and dropTable builds tables through DropTables.Builder.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.provider.DropProvider
import com.teltavel.rsmc.droptable.provider.ItemDrop
import com.teltavel.rsmc.droptable.provider.ItemsDrop
import com.teltavel.rsmc.droptable.provider.NamedDrop
import com.teltavel.rsmc.droptable.provider.NothingDrop
import com.teltavel.rsmc.droptable.provider.ScriptedDrop
import com.teltavel.rsmc.item.ItemBanknote
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

/** A drop of nothing; groomed away like the JSON drops without a provider. */
val EMPTY_DROP = NothingDrop.drops()

/** Min and max of a JSON drop: min defaults to 1, max to min. */
fun dropRange(min: Int?, max: Int?): Pair<Int, Int> {
    // For example, (null, null) gives 1 to 1, (3, null) gives 3 to 3, and (null, 5) gives 1 to 5.
    val realMin = min ?: 1
    // A max below min is passed on as given.
    return realMin to (max ?: realMin)
}

// The flags after announce are taken as written; only noted and amount (the count) change the drop
fun DropProvider.drops(
    min: Int = 1,
    max: Int = min,
    scripts: List<DropScript> = emptyList(),
    announce: Boolean = false,
): Drop = Drop(this, DropData(min, max, groom = this === NothingDrop, announce = announce, scripts = scripts))

fun ItemStack.drops(
    min: Int = 1,
    max: Int = min,
    scripts: List<DropScript> = emptyList(),
    announce: Boolean = false,
    noted: Boolean = false,
    amount: Int? = null,
    unique: Boolean = false,
    special: Boolean = false,
    random: Boolean = false,
    production: Boolean = false,
    unidentified: Boolean = false,
    rollResearch: Boolean = false,
    f2p: Boolean = false,
    regen: Boolean = false,
): Drop {
    // The banknote is made for a count of 1; how many drop is still left to min and max.
    val stack = if (noted) ItemBanknote.tryNote(this, 1) else this
    // A given amount overrides both bounds, so min 1, max 5 and amount 4 drop exactly 4.
    return ItemDrop(stack).drops(amount ?: min, amount ?: max, scripts, announce)
}

/**
 * Wraps the item in a one-count stack and forwards every argument unchanged.
 */
fun ItemLike.drops(
    min: Int = 1,
    max: Int = min,
    scripts: List<DropScript> = emptyList(),
    announce: Boolean = false,
    noted: Boolean = false,
    amount: Int? = null,
    unique: Boolean = false,
    special: Boolean = false,
    random: Boolean = false,
    production: Boolean = false,
    unidentified: Boolean = false,
    rollResearch: Boolean = false,
    f2p: Boolean = false,
    regen: Boolean = false,
): Drop = ItemStack(this).drops(
    min, max, scripts, announce, noted, amount, unique, special, random, production, unidentified, rollResearch, f2p, regen
)

/** The table of that name, rolled when this drop is. */
fun String.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList()): Drop =
    NamedDrop(this).drops(min, max, scripts)

/** All of the drops together. */
fun List<Drop>.drops(min: Int = 1, max: Int = min, scripts: List<DropScript> = emptyList()): Drop =
    ItemsDrop(this).drops(min, max, scripts)

/**
 * Uses the given data as it is, through its getDrop, instead of building new DropData.
 */
fun drops(name: String, data: DropData): Drop = data.getDrop(NamedDrop(name))

fun drops(stack: ItemStack, min: Int = 1, max: Int = min): Drop = stack.drops(min, max)

/**
 * Forwards only min, max, noted and regen, so every other flag takes its default.
 */
fun drops(item: ItemLike, min: Int = 1, max: Int = min, noted: Boolean = false, regen: Boolean = false): Drop =
    item.drops(min, max, noted = noted, regen = regen)

/**
 * Shorthand for a banknote drop of this stack.
 */
fun ItemStack.noted(min: Int = 1, max: Int = min): Drop = drops(min, max, noted = true)

/**
 * The JvmName keeps this from clashing with the top-level noted(item, min, max), which compiles to
 * the same signature.
 */
@JvmName("notedOf")
fun ItemLike.noted(min: Int = 1, max: Int = min): Drop = drops(min, max, noted = true)

fun noted(item: ItemLike, min: Int = 1, max: Int = min): Drop = item.noted(min, max)

/**
 * Applies the block to a fresh Builder and returns the table it built.
 */
fun dropTable(block: DropTables.Builder.() -> Unit): DropTable = DropTables.Builder().apply(block).getTable()

/** Each item once, at equal weights. */
fun dropTable(items: Collection<ItemLike>): DropTable = dropTable { items.forEach { weighted(it, 1f) } }

/**
 * A script-driven drop with default DropData for the given range.
 */
fun DropProviderScript.drops(min: Int = 1, max: Int = min): Drop = ScriptedDrop(this).drops(min, max)

/** This drop rolled min..max times. */
fun Drop.drops(
    min: Int = 1,
    max: Int = min,
    scripts: List<DropScript> = emptyList(),
    announce: Boolean = false,
    noted: Boolean = false,
    random: Boolean = false,
    f2p: Boolean = false,
    regen: Boolean = false,
): Drop = listOf(if (announce) copy(dropData = dropData.copy(announce = true)) else this).drops(min, max, scripts)

/**
 * A Java-style form of Drop.drops that forwards only the range, noted and regen.
 */
fun drops(drop: Drop, min: Int = 1, max: Int = min, noted: Boolean = false, regen: Boolean = false): Drop =
    drop.drops(min, max, noted = noted, regen = regen)
