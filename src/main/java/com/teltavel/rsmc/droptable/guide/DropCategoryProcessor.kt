/*
 * Lists drop-table name prefixes as clickable text rows, and a click opens a screen of all
 * matching tables.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.provider.NamedDrop
import com.teltavel.rsmc.screen.scrolling.SimpleScrollingElementRenderer
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent

class DropCategoryProcessor(availableWidth: Int) :
    SimpleScrollingElementRenderer<String>(availableWidth, { TextComponent(it)}) {

    override fun onClick(element: String, button: Int) {
        val component = TranslatableComponent("gui.drop_tables")
        // Matching is by prefix, so clicking an element opens every table whose name begins with
        // it, sorted by name, with each shown at 100% chance.
        val entries = DropTables.entries.toList().filter { (name) -> name.startsWith(element) }
        NamedDropsHelper.openDropsScreen(component, entries.sortedBy { it.first }) { DropGuide.unweighted(it.second, NamedDrop(it.first)) }
    }
}
