/*
 * Carries the item exchange state as a single CompoundTag; on the client, ItemExchange.read loads
 * it.
 */
package com.teltavel.rsmc.packets.exchange

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf

/**
 * The item exchange's offers, as [ItemExchange.write] saves them.
 */
class SyncItemExchanges(private val tag: CompoundTag) {
    companion object : GenericPacketHandler<SyncItemExchanges>() {
        override fun getMessageClass(): Class<SyncItemExchanges> {
            return SyncItemExchanges::class.java
        }

        override fun encode(packet: SyncItemExchanges, buffer: FriendlyByteBuf) {
            buffer.writeNbt(packet.tag)
        }

        override fun decode(buffer: FriendlyByteBuf): SyncItemExchanges {
            // A null tag is replaced with an empty CompoundTag, so read always receives a tag.
            return SyncItemExchanges(buffer.readNbt() ?: CompoundTag())
        }

        override fun handleClient(packet: SyncItemExchanges) {
            ItemExchange.read(packet.tag)
        }
    }
}
