/*
 * A message with no payload that makes the server open the spell book menu for the sender:
 * NetworkHooks.openGui gets a SimpleMenuProvider whose factory builds a ContainerSpellBook from
 * the window id and inventory, titled by the translation key gui.spell_book.
 */
package com.teltavel.rsmc.packets.spells

import com.teltavel.rsmc.container.ContainerSpellBook
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.SimpleMenuProvider
import net.minecraftforge.network.NetworkHooks

object OpenSpellBookMessage : GenericPacketHandler<OpenSpellBookMessage>() {
    override fun getMessageClass(): Class<OpenSpellBookMessage> {
        return OpenSpellBookMessage::class.java
    }

    override fun decode(buffer: FriendlyByteBuf): OpenSpellBookMessage {
        return OpenSpellBookMessage
    }

    override fun handleServer(packet: OpenSpellBookMessage, player: ServerPlayer) {
        NetworkHooks.openGui(player, SimpleMenuProvider({ windowId, inventory, _ ->
            ContainerSpellBook(windowId, inventory)
        }, TranslatableComponent("gui.spell_book")))
    }
}
