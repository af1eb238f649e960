/*
 * Registers four drop tables on the given DropTables: two are built by separate closure objects,
 * one is a chest table, and one is a primary table keyed by BarrowsBuiltin.drops.primary. The
 * chest table holds one BarrowsChest built from an ordered list of DynamicBarrowsDrop entries,
 * each pairing two RpCount values with a closure that produces drops.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BarrowsBuiltinSetupClosure : (DropTables, Map<String, Any>) -> Unit {
    override fun invoke(builtin: DropTables, data: Map<String, Any>) {
        builtin("barrows.tools", BarrowsBuiltinSetupClosure1x1)
        builtin("barrows.rare", BarrowsBuiltinSetupClosure1x2)
        // The first numbers of each entry's two RpCount values form contiguous bands with no gaps,
        // 1–380, 381–480 and so on up to 1012–1012. The last two entries delegate to the
        // "mob.gems" table and to "barrows.rare", which is registered above.
        builtin("barrows.chest") {
            "drops" += BarrowsChest(
                listOf(
                    DynamicBarrowsDrop(RpCount(1, 1), RpCount(380, 760), BarrowsBuiltinSetupClosure1x3x1),
                    DynamicBarrowsDrop(RpCount(381, 253), RpCount(480, 336), BarrowsBuiltinSetupClosure1x3x2),
                    DynamicBarrowsDrop(RpCount(481, 112), RpCount(580, 139), BarrowsBuiltinSetupClosure1x3x3),
                    DynamicBarrowsDrop(RpCount(581, 70), RpCount(680, 83)) { (min, max) ->
                        ItemLibrary.Rune.death.rune.drops(min, max)
                    },
                    DynamicBarrowsDrop(RpCount(681, 37), RpCount(780, 43)) { (min, max) ->
                        ItemLibrary.Rune.blood.rune.drops(min, max)
                    },
                    DynamicBarrowsDrop(RpCount(781, 35), RpCount(880, 40)) { (min, max) ->
                        ItemLibrary.boltRack.get().drops(min, max)
                    },
                    DynamicBarrowsDrop(RpCount(881, 1), RpCount(1005, 3)) { (min, max) ->
                        ItemLibrary.ancientBar.get().drops(min, max)
                    },
                    DynamicBarrowsDrop(RpCount(1006, 1), RpCount(1011, 1)) {
                        "mob.gems".drops()
                    },
                    DynamicBarrowsDrop(RpCount(1012, 1), RpCount(1012, 1)) {
                        "barrows.rare".drops()
                    }
                )
            )
        }
        builtin(BarrowsBuiltin.drops.primary) {
            // Ectoplasm is this table's only entry, weighted 1.0.
            ItemLibrary.ectoplasm.get().weighted(1.0f)
        }
    }
}
