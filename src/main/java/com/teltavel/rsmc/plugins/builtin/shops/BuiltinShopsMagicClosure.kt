/*
 * Builds the librarian villager shop and stores it in the given EntityShops under the key
 * "librarian"; the map argument goes unused. A builder is stocked slot by slot with runes, a
 * common-wood staff and four elemental staves. It is given BuiltinShopsMagicClosure1x1x2 as its
 * script, then turned into a Shop with the default buy and sell values.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession

internal object BuiltinShopsMagicClosure : (EntityShops, Map<String, Any?>) -> Unit {
    override fun invoke(builtin: EntityShops, it: Map<String, Any?>) {
        val name = "librarian"
        val profession = VillagerProfession.LIBRARIAN
        val shop = EntityShops.Builder()
            .apply {
                // Basic runes fill slots 0-4
                for (i in arrayOf(ItemLibrary.Rune.air, ItemLibrary.Rune.water, ItemLibrary.Rune.earth, ItemLibrary.Rune.fire, ItemLibrary.Rune.mind)
                    .withIndex()) {
                    // withIndex pairs each rune with its position, so air lands in slot 0 and mind
                    // in slot 4.
                    stock(i.value.rune, i.index, 250)
                }
                stock(ItemLibrary.Rune.chaos.rune, 5, 25)
                stock(ItemLibrary.Rune.body.rune, 6, 100)
                stock(ItemLibrary.Rune.cosmic.rune, 7, 50)

                stock((ItemLibrary.staff.get() as ItemStaff).getItem(ItemLibrary.Wood.common), 9, 10)

                // Elemental staves start at slot 10
                for (i in arrayOf(ItemLibrary.Rune.air, ItemLibrary.Rune.water, ItemLibrary.Rune.earth, ItemLibrary.Rune.fire).withIndex()) {
                    // The slot is 10 plus the index, so air takes slot 10 and fire slot 13.
                    stock((ItemLibrary.elementalStaff.get() as ItemElementalStaff).getItem(ItemLibrary.Wood.common, i.value), 10 + i.index, 5)
                }

                script(BuiltinShopsMagicClosure1x1x2)
            }
            .getShop(name, Shop.DEFAULT_BUY, Shop.DEFAULT_SELL, EntityType.VILLAGER, profession, null)

        builtin[name] = shop
    }
}
