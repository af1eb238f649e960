/*
 * A message with no payload: the object itself is the message, so decode returns it without
 * reading, and encode keeps the base no-op. On the server it opens the equipment container for the
 * sending player through NetworkHooks, with the title taken from the gui.equipment translation
 * key.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerEquipment
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.SimpleMenuProvider
import net.minecraftforge.network.NetworkHooks

object OpenEquipmentMessage : GenericPacketHandler<OpenEquipmentMessage>() {
    override fun getMessageClass(): Class<OpenEquipmentMessage> {
        return OpenEquipmentMessage::class.java
    }

    override fun decode(buffer: FriendlyByteBuf): OpenEquipmentMessage {
        return OpenEquipmentMessage
    }

    override fun handleServer(packet: OpenEquipmentMessage, player: ServerPlayer) {
        // The menu is built only when the GUI opens, with the window id and inventory supplied at
        // that point.
        NetworkHooks.openGui(player, SimpleMenuProvider({ windowId, inventory, _ ->
            ContainerEquipment(windowId, inventory)
        }, TranslatableComponent("gui.equipment")))
    }
}
