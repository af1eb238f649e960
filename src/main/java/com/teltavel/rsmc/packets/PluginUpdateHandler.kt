/*
 * Writes a plugin update as a count followed by each plugin's bytes, reads it back in the same
 * order, and applies the result on the client.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.plugins.RSMCPlugins
import net.minecraft.network.FriendlyByteBuf

/**
 * Sends [RSMCPlugins.updatePacket]: the loaded plugins, which the client loads in turn.
 */
internal object PluginUpdateHandler : GenericPacketHandler<RSMCPlugins.UpdateMessage>() {
    override fun getMessageClass(): Class<RSMCPlugins.UpdateMessage> {
        return RSMCPlugins.UpdateMessage::class.java
    }

    override fun encode(packet: RSMCPlugins.UpdateMessage, buffer: FriendlyByteBuf) {
        // The count comes first so decode knows how many arrays to read; for two plugins that is 2
        // and then two length-prefixed arrays.
        buffer.writeVarInt(packet.plugins.size)
        packet.plugins.forEach { buffer.writeByteArray(it) }
    }

    override fun decode(buffer: FriendlyByteBuf): RSMCPlugins.UpdateMessage {
        // List(n) calls the reader n times in index order, which matches the order encode wrote
        // them.
        return RSMCPlugins.UpdateMessage(List(buffer.readVarInt()) { buffer.readByteArray() })
    }

    override fun handleClient(packet: RSMCPlugins.UpdateMessage) {
        packet.apply()
    }
}
