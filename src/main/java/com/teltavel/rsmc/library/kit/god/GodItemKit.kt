/*
 * Builds a god-themed kit of a page, a book and a blessing, plus god wars items when data is
 * given, and registers their builtin values and magic equipment bonuses at construction. Item
 * creation is delegated to a closure object, and each item property reads through it on access.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.world.item.Item

class GodItemKit(
    name: String,
    val colors: Pair<Int, Int>,
    godWarsData: GodWarsKit.Data?,
    private val setupBook: MapBuilder<EquipmentStat, Int>.() -> Unit,
) : ItemKit(name, 1.0f) {

    /**
     * This must stay declared above the init block, because Kotlin runs initializers in
     * declaration order and the init block reads the items through this closure.
     */
    private val register = GodItemKitRegisterClosure(name, godWarsData, this)

    val page: Item
        get() = register.page.get()

    val book: Item
        get() = register.book.get()

    val blessing: Item
        get() = register.blessing.get()

    val godWars: GodWarsKit?
        get() = register.godWars

    /**
     * Without god wars data, only the three base items are listed.
     */
    val items: List<Item>
        get() = listOf(page, book, blessing) + (godWars?.items ?: emptyList())

    init {
        ItemValues.builtin {
            page += 400
            blessing += 200
            // A book is worth four pages, discounted to 90%
            book += page * 4 * 9 / 10
        }
        EquipmentDetails.builtin {
            this(CombatTypes.magic) {
                this(book) {
                    skills { Skills.DEFENCE += 0 }
                    // The book's magic bonuses come from the caller's setupBook, while the
                    // blessing always gets a single prayer bonus.
                    stats(setupBook)
                }
                this(blessing) {
                    skills { Skills.DEFENCE += 0 }
                    stats { Skills.PRAYER += 1 }
                }
            }
        }
    }
}
