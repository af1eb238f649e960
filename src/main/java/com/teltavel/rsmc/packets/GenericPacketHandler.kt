package com.teltavel.rsmc.packets

import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.NetworkEvent
import java.util.function.Supplier

/**
 * Encodes, decodes and handles one kind of message on the channel of [RSMCPacketHandler]; messages keep it as their companion.
 */
abstract class GenericPacketHandler<T : Any> {
    abstract fun getMessageClass(): Class<T>

    open fun encode(packet: T, buffer: FriendlyByteBuf) {}

    abstract fun decode(buffer: FriendlyByteBuf): T

    /** A message received by the client. */
    open fun handleClient(packet: T) {}

    /** A message received by the server from the player. */
    open fun handleServer(packet: T, player: ServerPlayer) {}

    fun handle(packet: T, context: Supplier<NetworkEvent.Context>) {
        val ctx = context.get()
        ctx.enqueueWork {
            val sender = ctx.sender
            if (sender != null) handleServer(packet, sender) else handleClient(packet)
        }
        ctx.packetHandled = true
    }
}
