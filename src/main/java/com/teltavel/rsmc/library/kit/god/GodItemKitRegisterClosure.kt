/*
 * Registers three items named after the kit: a stackable page, plus a book and a blessing that
 * each stack to one. It builds the God Wars kit only when data for it is given.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Item

internal class GodItemKitRegisterClosure(name: String, godWarsData: GodWarsKit.Data?, kit: GodItemKit) {
    val page = ItemLibrary.item("${name}_page") { Item(Item.Properties()) }
    val book = ItemLibrary.item("${name}_book") { Item(Item.Properties().stacksTo(1)) }
    val blessing = ItemLibrary.item("${name}_blessing") { Item(Item.Properties().stacksTo(1)) }
    /**
     * Null whenever godWarsData is null; otherwise the kit gets the same name and the kit's
     * colours.
     */
    val godWars = godWarsData?.makeKit(name, kit.colors)
}
