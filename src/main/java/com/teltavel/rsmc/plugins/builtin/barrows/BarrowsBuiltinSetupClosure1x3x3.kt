/*
 * Turns a pair of integers into a chaos rune drop, passing first and then second to drops in that
 * order.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BarrowsBuiltinSetupClosure1x3x3 : (Pair<Int, Int>) -> Drop {
    override fun invoke(it: Pair<Int, Int>): Drop {
        return ItemLibrary.Rune.chaos.rune.drops(it.first, it.second)
    }

}
