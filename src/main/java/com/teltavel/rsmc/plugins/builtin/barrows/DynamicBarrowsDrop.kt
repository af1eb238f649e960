/*
 * Pairs a min and max RpCount with a function that turns a count range into a Drop. Three provider
 * classes serve as that function so it can be saved into a Def and rebuilt from one.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.plugins.json.common.ItemStackDef

class DynamicBarrowsDrop(
    val min: RpCount,
    val max: RpCount,
    val getDrop: (countRange: Pair<Int, Int>) -> Drop
) {
    /**
     * Only the field for the provider's own class is filled. Any other lambda leaves all three
     * null, so Def.get returns null.
     */
    fun toDef(): Def {
        return Def(
            min,
            max,
            (getDrop as? Table)?.name,
            (getDrop as? Item)?.def,
            (getDrop as? Note)?.def,
        )
    }

    class Def(val min: RpCount, val max: RpCount, val table: String?, val item: ItemStackDef?, val note: ItemStackDef?) {
        private fun getProvider(): ((Pair<Int, Int>) -> Drop)? {
            // If several fields are set, table wins over note, and note over item.
            return when {
                table != null -> Table(table)
                note != null -> Note(note)
                item != null -> Item(item)
                else -> null
            }
        }

        fun get(): DynamicBarrowsDrop? {
            return getProvider()?.let { DynamicBarrowsDrop(min, max, it) }
        }
    }

    class Table(val name: String) : (Pair<Int, Int>) -> Drop {
        override fun invoke(p1: Pair<Int, Int>): Drop {
            // The count range is ignored; the named table decides the drop.
            return name.drops()
        }
    }

    class Note(val def: ItemStackDef) : (Pair<Int, Int>) -> Drop {
        override fun invoke(p1: Pair<Int, Int>): Drop {
            return def.itemStack.noted(p1.first, p1.second)
        }
    }

    class Item(val def: ItemStackDef) : (Pair<Int, Int>) -> Drop {
        override fun invoke(p1: Pair<Int, Int>): Drop {
            return def.itemStack.drops(p1.first, p1.second)
        }
    }
}
