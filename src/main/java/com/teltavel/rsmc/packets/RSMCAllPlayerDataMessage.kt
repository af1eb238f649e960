/*
 * Carries a map from entity id to NBT, built from RSMCData by writing each entry into a new
 * CompoundTag. On the wire it is a varint count and then, for each entry, an int id followed by
 * the tag. On the client each tag is read into the matching entry of getAllPlayerData(true), and
 * ids with no entry there are skipped.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.getAllPlayerData
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf

/**
 * The data of every player, by entity id (sent to a player logging in).
 */
class RSMCAllPlayerDataMessage(private val data: Map<Int, CompoundTag>) {
    /**
     * Each RSMCData is written into its own new tag while the message is built.
     */
    constructor(data: HashMap<Int, RSMCData>) : this(data.mapValues { (_, it) -> CompoundTag().also(it::writeToNBT) })

    companion object : GenericPacketHandler<RSMCAllPlayerDataMessage>() {
        override fun getMessageClass(): Class<RSMCAllPlayerDataMessage> {
            return RSMCAllPlayerDataMessage::class.java
        }

        override fun encode(packet: RSMCAllPlayerDataMessage, buffer: FriendlyByteBuf) {
            buffer.writeVarInt(packet.data.size)
            packet.data.forEach { (id, nbt) ->
                buffer.writeInt(id)
                // The id and its tag are written back to back, so decode reads them in pairs.
                buffer.writeNbt(nbt)
            }
        }

        override fun decode(buffer: FriendlyByteBuf): RSMCAllPlayerDataMessage {
            val data = hashMapOf<Int, CompoundTag>()
            repeat(buffer.readVarInt()) {
                // A null tag is replaced with an empty CompoundTag, so readFromNBT always gets a
                // tag.
                data[buffer.readInt()] = buffer.readNbt() ?: CompoundTag()
            }
            return RSMCAllPlayerDataMessage(data)
        }

        override fun handleClient(packet: RSMCAllPlayerDataMessage) {
            // If no player data map is available, the whole message is dropped.
            val players = getAllPlayerData(true) ?: return
            packet.data.forEach { (id, nbt) -> players[id]?.readFromNBT(nbt) }
        }
    }
}
