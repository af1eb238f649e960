/*
 * Builds the standard spellbook: a setup closure that registers it, plus rune-cost closures of the
 * () -> Array<ItemStack> shape used by SpellType.runes and SpellDelivery.runes. The
 * strike-to-surge closures cost 1, 2, 3, 5 and 7 air runes, each plus one mind, chaos, death,
 * blood or soul rune in turn.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.ItemStack

internal object BuiltinStandardSpellsSetupClosure : (SpellBooks, Map<String, Any>) -> Unit {
    override fun invoke(books: SpellBooks, options: Map<String, Any>) {
        // Options are ignored. The book is stored under BuiltinStandardSpells.STANDARD with an
        // empty list and 0 as its third argument, where the ancient book has 1.
        books[BuiltinStandardSpells.STANDARD] = SpellBook(BuiltinStandardSpells.STANDARD, TextComponent("Standard"), 0, listOf())
    }
}

/**
 * One closure is made per RuneItemKit; it costs a single rune of that kit, read from kit on each
 * call.
 */
internal class BuiltinStandardSpellsSpellTypeClosure(private val kit: RuneItemKit) : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(kit.rune.stack(1))
}

internal object BuiltinStandardSpellsStrikeClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(ItemLibrary.Rune.air.rune.stack(1), ItemLibrary.Rune.mind.rune.stack(1))
}

internal object BuiltinStandardSpellsBoltClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(ItemLibrary.Rune.air.rune.stack(2), ItemLibrary.Rune.chaos.rune.stack(1))
}

internal object BuiltinStandardSpellsBlastClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(ItemLibrary.Rune.air.rune.stack(3), ItemLibrary.Rune.death.rune.stack(1))
}

internal object BuiltinStandardSpellsWaveClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(ItemLibrary.Rune.air.rune.stack(5), ItemLibrary.Rune.blood.rune.stack(1))
}

internal object BuiltinStandardSpellsSurgeClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(ItemLibrary.Rune.air.rune.stack(7), ItemLibrary.Rune.soul.rune.stack(1))
}
