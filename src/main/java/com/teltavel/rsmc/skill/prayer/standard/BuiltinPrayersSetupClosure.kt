/*
 * Registers the built-in standard prayer book under BuiltinPrayers.STANDARD, titled by the
 * prayer_book lang key built from that name; options are ignored.
 */
package com.teltavel.rsmc.skill.prayer.standard

import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBook
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import net.minecraft.network.chat.TranslatableComponent

internal object BuiltinPrayersSetupClosure : (PrayerBooks, Map<String, Any>) -> Unit {
    override fun invoke(books: PrayerBooks, options: Map<String, Any>) {
        books[BuiltinPrayers.STANDARD] = PrayerBook(BuiltinPrayers.STANDARD, TranslatableComponent("prayer_book.${BuiltinPrayers.STANDARD}"))
    }
}
