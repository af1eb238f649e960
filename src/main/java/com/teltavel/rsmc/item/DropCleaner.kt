package com.teltavel.rsmc.item

import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraftforge.eventbus.api.SubscribeEvent

// An item that, carried by the killer, removes or converts drops; true when it changed something
interface DropCleaner {
    fun clean(event: CleanDropsEvent): Boolean

    companion object {
        // Each kind of cleaner in the killer's inventory cleans the drops once
        @SubscribeEvent
        fun onCleanDrops(event: CleanDropsEvent) {
            val player = event.entityLiving as? Player ?: return
            PlayerInventoryManager(player).mapNotNull { it.m_41720_() as? DropCleaner }.distinct().forEach { it.clean(event) }
        }
    }
}
