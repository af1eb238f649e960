/*
 * A singleton message with no payload; on the server it cancels the sender's slayer assignment,
 * but only when the player has slayer data and canCancelAssignment returns true, and otherwise it
 * does nothing.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

object CancelSlayerTaskMessage : GenericPacketHandler<CancelSlayerTaskMessage>() {
    override fun getMessageClass(): Class<CancelSlayerTaskMessage> {
        return CancelSlayerTaskMessage::class.java
    }

    override fun decode(buffer: FriendlyByteBuf): CancelSlayerTaskMessage {
        return CancelSlayerTaskMessage
    }

    override fun handleServer(packet: CancelSlayerTaskMessage, player: ServerPlayer) {
        val slayer = player.getRsmc().slayer ?: return
        if (slayer.canCancelAssignment()) {
            slayer.cancelAssignment()
        }
    }
}
