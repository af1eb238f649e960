/*
 * Forge event handler that runs when a player logs in and sends that player's data to the clients.
 * It first recomputes the player's max health. It then broadcasts that player's own data to every
 * client. After that it sends the joining player the plugin update packet, a snapshot of all
 * player data and the current item-exchange state. Both handlers return early when
 * `player.f_19853_.f_46443_` is set, so the rest runs only when that flag is clear.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.getAllPlayerData
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.entity.MaxHealthModifier
import com.teltavel.rsmc.packets.RSMCAllPlayerDataMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import com.teltavel.rsmc.packets.exchange.SyncItemExchanges
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.network.PacketDistributor

object PlayerLoginHandler {
    @SubscribeEvent
    fun onPlayerLogin(event: PlayerEvent.PlayerLoggedInEvent) {
        val player = event.player
        if (player.f_19853_.f_46443_) {
            return
        }
        MaxHealthModifier.updateMaxHealth(player)
        sendMessage(player, RSMCPlugins.updatePacket)
        // The joining player's data goes to every connected client, while the messages before and
        // after it go only to the joining player.
        RSMCPacketHandler.send(
            PacketDistributor.ALL.noArg(),
            RSMCPlayerDataMessage(player.m_142049_(), player.getRsmc())
        )

        // If no data map is returned, an empty map is sent, so the client still receives an
        // all-player-data message.
        val all = getAllPlayerData(false) ?: hashMapOf()
        sendMessage(player, RSMCAllPlayerDataMessage(all))

        // A fresh tag is handed to `ItemExchange::write`, which fills it before it is wrapped in
        // the sync packet.
        sendMessage(player, SyncItemExchanges(CompoundTag().also(ItemExchange::write)))
    }

    /**
     * The supplier casts to `ServerPlayer`, so this must only be called with a server-side player
     * instance.
     */
    private fun <P> sendMessage(player: Player, message: P) {
        RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player as ServerPlayer }, message)
    }


    @SubscribeEvent
    fun onPlayerLogout(event: PlayerEvent.PlayerLoggedOutEvent) {
        val player = event.player
        if (player.f_19853_.f_46443_) {
            return
        }
        player.f_19853_.m_6042_()
        if (!player.f_19853_.m_46472_().registryName.toString().contains("poh")) return
        val pohType =
            player.f_19853_.m_46472_().registryName.m_135815_()
        val pohTypeName = pohType.replace("poh/", "")
        val entityUUID = player.m_142081_().toString()
    }
}
