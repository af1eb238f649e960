/*
 * Prayer books are plugin objects kept in PrayerBooks by name. toDef saves a book's display name
 * as a key or string, and Def.process rebuilds the book and stores it.
 */
package com.teltavel.rsmc.skill.prayer.prayerbook

import com.teltavel.rsmc.plugins.getKeyOrString
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent

/**
 * A book of prayers ("standard", "ancientCurses"); prayers name the book they belong to.
 */
class PrayerBook(val name: String, val displayName: Component) : PluginObject {
    override fun toDef() = Def(displayName.getKeyOrString())

    class Def(val displayName: String?) : PluginDef<PrayerBook> {
        override fun process(name: String, parent: PrayerBook?, manager: PluginManager) {
            // The display name comes from this def's lang key, else the parent's display name,
            // else the book name as literal text.
            PrayerBooks[name] = PrayerBook(
                name,
                displayName?.let(::TranslatableComponent) ?: parent?.displayName ?: TextComponent(name)
            )
        }
    }
}
