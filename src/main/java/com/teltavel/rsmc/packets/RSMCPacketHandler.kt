/*
 * Owns the mod's single SimpleChannel and registers every message handler on it. Each handler's
 * position in the list becomes its message index, so both sides must register the same list in the
 * same order; inserting, removing or reordering entries shifts the index of every later entry.
 * Other classes send messages through send and sendToServer, and each message must be of a class
 * registered here.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.packets.exchange.SyncItemExchanges
import com.teltavel.rsmc.packets.explamp.ExpLampAcceptMessage
import com.teltavel.rsmc.packets.explamp.ExpLampOpenMenuMessage
import com.teltavel.rsmc.packets.leaderboard.RequestSkillLeaderboard
import com.teltavel.rsmc.packets.leaderboard.RequestTotalLeaderboard
import com.teltavel.rsmc.packets.prayer.OpenPrayerBookMessage
import com.teltavel.rsmc.packets.prayer.SetPrayerActive
import com.teltavel.rsmc.packets.prayer.SetPrayerPoints
import com.teltavel.rsmc.packets.prayer.SetPrayers
import com.teltavel.rsmc.packets.slayer.CancelSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.OpenSlayerMenuMessage
import com.teltavel.rsmc.packets.slayer.SelectSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.TogglePinAssignmentMessage
import com.teltavel.rsmc.packets.spells.OpenSpellBookMessage
import com.teltavel.rsmc.rsmcRL
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.PacketDistributor
import net.minecraftforge.network.simple.SimpleChannel

object RSMCPacketHandler {
    /**
     * The channel accepts a client or server only when the other side reports exactly this string;
     * both acceptance checks compare against it.
     */
    private const val PROTOCOL_VERSION = "1"

    private val channel: SimpleChannel = NetworkRegistry.newSimpleChannel(
        rsmcRL("main"),
        { PROTOCOL_VERSION },
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    )

    /**
     * Both direction groups share one index sequence, for example OpenMobileCraftingMessage is 0
     * and PluginUpdateHandler is 11. Entries named after a class with a companion refer to that
     * companion handler.
     */
    private val handlers: List<GenericPacketHandler<*>> = listOf(
        // client to server
        OpenMobileCraftingMessage,
        OpenEquipmentMessage,
        OpenSpellBookMessage,
        OpenPrayerBookMessage,
        TrackSkillMessage,
        RequestSkillLeaderboard,
        RequestTotalLeaderboard,
        CancelSlayerTaskMessage,
        TogglePinAssignmentMessage,
        SelectSlayerTaskMessage,
        ExpLampAcceptMessage,
        // server to client
        PluginUpdateHandler,
        RSMCPlayerDataMessage,
        RSMCAllPlayerDataMessage,
        SyncItemExchanges,
        SetPrayerPoints,
        SetPrayerActive,
        SetPrayers,
        SetSkillInternalBoost,
        ExpLampOpenMenuMessage,
        OpenSlayerMenuMessage,
    )

    /**
     * Registers every message on the channel (common setup).
     */
    fun register() {
        // The index passed here is the message index used on the wire.
        handlers.forEachIndexed { index, handler -> register(index, handler) }
    }

    /**
     * The type parameter ties the message class and the encode, decode and handle references to
     * one T, which the star-projected list entries cannot express.
     */
    private fun <T : Any> register(index: Int, handler: GenericPacketHandler<T>) {
        // Received messages go to handle, which queues handleServer or handleClient depending on
        // whether a sender is present.
        channel.registerMessage(index, handler.getMessageClass(), handler::encode, handler::decode, handler::handle)
    }

    /**
     * Sends to whatever players the PacketDistributor target selects.
     */
    fun <P> send(target: PacketDistributor.PacketTarget, msg: P) {
        channel.send(target, msg)
    }

    fun sendToServer(msg: Any) {
        // Sends from the client to the server.
        channel.sendToServer(msg)
    }
}
