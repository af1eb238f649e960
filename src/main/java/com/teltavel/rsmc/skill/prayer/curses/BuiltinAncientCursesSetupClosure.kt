/*
 * Registers the built-in ancientCurses prayer book under that same name, titled by the lang key
 * prayer_book.ancientCurses; the options map is ignored.
 */
package com.teltavel.rsmc.skill.prayer.curses

import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBook
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import net.minecraft.network.chat.TranslatableComponent

internal object BuiltinAncientCursesSetupClosure : (PrayerBooks, Map<String, Any>) -> Unit {
    override fun invoke(books: PrayerBooks, options: Map<String, Any>) {
        books["ancientCurses"] = PrayerBook("ancientCurses", TranslatableComponent("prayer_book.ancientCurses"))
    }
}
