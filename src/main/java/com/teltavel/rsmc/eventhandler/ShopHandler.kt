package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionResult
import net.minecraft.world.SimpleMenuProvider
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.network.NetworkHooks

/**
 * Right-clicking an entity that keeps a shop opens the shop (on both sides the vanilla interaction is cancelled);
 * shop inventories are saved to their entities with the level.
 */
object ShopHandler {
    @SubscribeEvent
    fun onEntityInteract(event: PlayerInteractEvent.EntityInteract) {
        val target = event.target as? LivingEntity ?: return
        val shop = EntityShops.findMatchingShop(target, true) ?: return
        event.isCanceled = true
        event.cancellationResult = InteractionResult.SUCCESS
        val player = event.player as? ServerPlayer ?: return
        NetworkHooks.openGui(player, SimpleMenuProvider({ windowId, inventory, _ -> ContainerShop(windowId, inventory, shop) }, target.name)) {
            it.writeInt(target.id)
        }
    }

    // The item exchange is kept with the overworld's data
    @SubscribeEvent
    fun onWorldLoad(event: WorldEvent.Load) {
        val level = event.world as? ServerLevel ?: return
        if (level.m_46472_() == Level.OVERWORLD) level.dataStorage.computeIfAbsent(ItemExchange.Data::load, ItemExchange::Data, "itemExchange")
    }

    @SubscribeEvent
    fun onWorldSave(event: WorldEvent.Save) {
        (event.world as? Level)?.let(EntityShops::saveInventories)
    }
}
