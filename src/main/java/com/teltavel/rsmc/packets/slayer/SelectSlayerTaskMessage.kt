/*
 * Sends the key and index of a chosen slayer task to the server, which passes them with the
 * sending player to slayer.selectTask. The key is written with m_130070_ before the int index, and
 * decode must read them in that order; a player without slayer data is ignored.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

/**
 * The player picked the task at [index] of the tasks offered under [key] (ScreenSlayer).
 */
class SelectSlayerTaskMessage(private val key: String, private val index: Int) {
    companion object : GenericPacketHandler<SelectSlayerTaskMessage>() {
        override fun getMessageClass(): Class<SelectSlayerTaskMessage> {
            return SelectSlayerTaskMessage::class.java
        }

        override fun encode(packet: SelectSlayerTaskMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.key)
            buffer.writeInt(packet.index)
        }

        override fun decode(buffer: FriendlyByteBuf): SelectSlayerTaskMessage {
            return SelectSlayerTaskMessage(buffer.m_130277_(), buffer.readInt())
        }

        override fun handleServer(packet: SelectSlayerTaskMessage, player: ServerPlayer) {
            player.getRsmc().slayer?.selectTask(player, packet.key, packet.index)
        }
    }
}
