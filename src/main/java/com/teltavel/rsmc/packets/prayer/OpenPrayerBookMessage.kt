/*
 * A message with no payload: the object itself is the message, so decode returns it without
 * reading, and encode keeps the base no-op. On the server it opens the prayer book container for
 * the sending player, with the title taken from the gui.prayer_book translation key.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.container.ContainerPrayerBook
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.SimpleMenuProvider
import net.minecraftforge.network.NetworkHooks

object OpenPrayerBookMessage : GenericPacketHandler<OpenPrayerBookMessage>() {
    override fun getMessageClass(): Class<OpenPrayerBookMessage> {
        return OpenPrayerBookMessage::class.java
    }

    override fun decode(buffer: FriendlyByteBuf): OpenPrayerBookMessage {
        return OpenPrayerBookMessage
    }

    override fun handleServer(packet: OpenPrayerBookMessage, player: ServerPlayer) {
        // The menu is built only when the GUI opens, with the window id and inventory supplied at
        // that point.
        NetworkHooks.openGui(player, SimpleMenuProvider({ windowId, inventory, _ ->
            ContainerPrayerBook(windowId, inventory)
        }, TranslatableComponent("gui.prayer_book")))
    }
}
