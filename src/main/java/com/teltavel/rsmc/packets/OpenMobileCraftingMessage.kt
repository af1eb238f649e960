/*
 * A message with no payload: the object itself is the message, so decode returns it without
 * reading, and encode keeps the base no-op. On the server it opens the mobile crafting container
 * for the sending player, with the title taken from the gui.mobile.crafting translation key.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerMobileCrafting
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.SimpleMenuProvider
import net.minecraftforge.network.NetworkHooks

object OpenMobileCraftingMessage : GenericPacketHandler<OpenMobileCraftingMessage>() {
    override fun getMessageClass(): Class<OpenMobileCraftingMessage> {
        return OpenMobileCraftingMessage::class.java
    }

    override fun decode(buffer: FriendlyByteBuf): OpenMobileCraftingMessage {
        return OpenMobileCraftingMessage
    }

    override fun handleServer(packet: OpenMobileCraftingMessage, player: ServerPlayer) {
        // The menu is built only when the GUI opens, with the window id and inventory supplied at
        // that point.
        NetworkHooks.openGui(player, SimpleMenuProvider({ windowId, inventory, _ ->
            ContainerMobileCrafting(windowId, inventory)
        }, TranslatableComponent("gui.mobile.crafting")))
    }
}
