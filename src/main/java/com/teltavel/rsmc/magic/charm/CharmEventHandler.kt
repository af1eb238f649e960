package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.getCharm
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.EntityEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Hands each event a charm listens to (see [Charms.capture]) to the charms of the jewelry its entity wears.
 */
object CharmEventHandler {
    @Suppress("unused")
    @SubscribeEvent
    fun onEvent(event: Event) {
        if (!Charms.capture(event)) return
        val entity = (event as? EntityEvent)?.entity as? LivingEntity ?: (event as? BlockEvent.BreakEvent)?.player ?: return
        val equipment = entity.rsmc.equipment.inventory
        (0 until equipment.containerSize).map { equipment.getItem(it) }.forEach { stack ->
            stack.getCharm()?.onEvent(entity, stack, event)
        }
    }
}
