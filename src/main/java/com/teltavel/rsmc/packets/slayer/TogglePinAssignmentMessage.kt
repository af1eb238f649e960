/*
 * Sends the wanted pin state of the player's slayer assignment, and the server assigns it directly
 * to pinAssignment.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class TogglePinAssignmentMessage(private val pinned: Boolean) {
    companion object : GenericPacketHandler<TogglePinAssignmentMessage>() {
        override fun getMessageClass(): Class<TogglePinAssignmentMessage> {
            return TogglePinAssignmentMessage::class.java
        }

        override fun encode(packet: TogglePinAssignmentMessage, buffer: FriendlyByteBuf) {
            buffer.writeBoolean(packet.pinned)
        }

        override fun decode(buffer: FriendlyByteBuf): TogglePinAssignmentMessage {
            return TogglePinAssignmentMessage(buffer.readBoolean())
        }

        /**
         * The value is set, not flipped, so a repeated packet carrying true leaves the assignment
         * pinned; with no slayer data the ?. skips the assignment.
         */
        override fun handleServer(packet: TogglePinAssignmentMessage, player: ServerPlayer) {
            player.getRsmc().slayer?.pinAssignment = packet.pinned
        }
    }
}
