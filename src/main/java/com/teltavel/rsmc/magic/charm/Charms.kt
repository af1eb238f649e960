/*
 * Manages Charm definitions plus a set of event classes registered through captureEventClass. The
 * set is filled when postLoad calls captureClasses on each loaded charm and is emptied by
 * clearExtra.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import kotlin.reflect.KClass
import net.minecraftforge.eventbus.api.Event

object Charms : DataManager<Charm>(Charm.Def::class) {
    private val capturedClasses = mutableSetOf<KClass<out Event>>()

    override val dependencies = listOf(ItemVariants)

    fun captureEventClass(eventClass: KClass<out Event>) {
        capturedClasses.add(eventClass)
    }
    /**
     * Matches the exact runtime class only, so a subclass of a registered event class returns
     * false.
     */
    fun capture(event: Event) = capturedClasses.contains(event::class)

    override fun postLoad() {
        forEach { charm ->
            charm.captureClasses()
        }
    }

    override fun clearExtra() {
        capturedClasses.clear()
    }
}
