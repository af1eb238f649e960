/*
 * Keeps prayer books by name, loading them from PrayerBook.Def data.
 */
package com.teltavel.rsmc.skill.prayer.prayerbook

import com.teltavel.rsmc.plugins.api.data.DataManager

object PrayerBooks : DataManager<PrayerBook>(PrayerBook.Def::class)
