/*
 * Registers sixteen menu types with ContainerLibrary under string keys and keeps each returned
 * type in a property. The first seven go through ContainerLibrary.BasicFactory, either with a
 * ready-made Closure1x1 factory object or with a constructor reference. The remaining nine pass a
 * lambda that receives the window id, the player's inventory and the buffer.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer

// The menu types ContainerLibrary reads; a block's menu finds its block entity at the position sent with it.
// The menus opened without a block read what else they need from the buffer.
internal class ContainerLibraryRegisterClosure {
    /**
     * These three hand BasicFactory an existing factory object instead of a constructor reference.
     */
    val smelter = ContainerLibrary.register("smelter", ContainerLibrary.BasicFactory(ContainerLibraryRegisterSmelterClosure1x1))
    val anvil = ContainerLibrary.register("anvil", ContainerLibrary.BasicFactory(ContainerLibraryRegisterAnvilClosure1x1))
    val crafting = ContainerLibrary.register("artisan_table", ContainerLibrary.BasicFactory(ContainerLibraryRegisterCraftingClosure1x1))
    val crucible = ContainerLibrary.register("crucible", ContainerLibrary.BasicFactory(::ContainerCrucible))
    val charmingTable = ContainerLibrary.register("charming_table", ContainerLibrary.BasicFactory(::ContainerCharmingTable))
    val carpenterTable = ContainerLibrary.register("carpenter_table", ContainerLibrary.BasicFactory(::ContainerCarpenterTable))
    val compostBin = ContainerLibrary.register("compost_bin", ContainerLibrary.BasicFactory(::ContainerCompostBin))
    /**
     * These four ignore the buffer, because each menu builds everything it needs from the player's
     * inventory alone.
     */
    val equipment = ContainerLibrary.register("equipment") { windowId, inv, _ -> ContainerEquipment(windowId, inv) }
    val spellBook = ContainerLibrary.register("spell_book") { windowId, inv, _ -> ContainerSpellBook(windowId, inv) }
    val prayerBook = ContainerLibrary.register("prayer_book") { windowId, inv, _ -> ContainerPrayerBook(windowId, inv) }
    val mobileCrafting = ContainerLibrary.register("mobile_crafting") { windowId, inv, _ -> ContainerMobileCrafting(windowId, inv) }
    /**
     * These five pass the buffer on, and each constructor reads its own data from it. For example,
     * ContainerShop reads the shop keeper's entity id and ContainerBank reads the page index to
     * open.
     */
    val bank = ContainerLibrary.register("bank") { windowId, inv, data -> ContainerBank(windowId, inv, data) }
    val shop = ContainerLibrary.register("shop") { windowId, inv, data -> ContainerShop(windowId, inv, data) }
    val pouch = ContainerLibrary.register("pouch") { windowId, inv, data -> ContainerItemInventory(windowId, inv, data) }
    val trading = ContainerLibrary.register("trading") { windowId, inv, data -> ContainerTrading(windowId, inv, data) }
    val sellItemExchange = ContainerLibrary.register("sell_item_exchange") { windowId, inv, data -> ContainerSellOffer(windowId, inv, data) }
}
