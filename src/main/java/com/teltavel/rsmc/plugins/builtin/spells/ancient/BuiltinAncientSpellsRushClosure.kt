/*
 * Supplies the rune cost used for rush spells: a new array holding two chaos rune stacks and two
 * death rune stacks.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object BuiltinAncientSpellsRushClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(
        stack(ItemLibrary.Rune.chaos.rune, 2),
        stack(ItemLibrary.Rune.death.rune, 2),
    )
}
