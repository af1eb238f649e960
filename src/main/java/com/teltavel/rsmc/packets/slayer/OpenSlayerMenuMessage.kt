/*
 * Sends a translation key and a second key from server to client, and on arrival opens a slayer
 * screen built from the player's slayer data. The companion object is the handler. encode writes
 * both strings, decode reads them back in the same order, and handleClient passes the new
 * ScreenSlayer to ScreenRecaller.storeAndOpen.
 */
package com.teltavel.rsmc.packets.slayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.screen.ScreenRecaller
import com.teltavel.rsmc.screen.ScreenSlayer

import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent

class OpenSlayerMenuMessage(private val translationKey: String, private val key: String) {
    companion object : GenericPacketHandler<OpenSlayerMenuMessage>() {
        override fun getMessageClass(): Class<OpenSlayerMenuMessage> {
            return OpenSlayerMenuMessage::class.java
        }

        override fun encode(packet: OpenSlayerMenuMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.translationKey)
            buffer.m_130070_(packet.key)
        }

        /**
         * The reads must follow encode's order; swapping them would put each string in the other's
         * field.
         */
        override fun decode(buffer: FriendlyByteBuf): OpenSlayerMenuMessage {
            val translationKey = buffer.m_130277_()
            val key = buffer.m_130277_()
            return OpenSlayerMenuMessage(translationKey, key)
        }

        override fun handleClient(packet: OpenSlayerMenuMessage) {
            // If the player or its slayer data is null, the chain stops and no screen opens.
            Minecraft.m_91087_().f_91074_?.getRsmc()?.slayer?.let {
                ScreenRecaller.storeAndOpen(ScreenSlayer(it, TranslatableComponent(packet.translationKey), packet.key))
            }
        }
    }
}
