/*
 * Sends one living entity's RSMCData as NBT, written as an int entity id and then the tag. On the
 * client the id is looked up and the tag is read into that entity's data. Nothing happens when the
 * lookup gives null or an entity that is not living.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.getRsmc
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

/**
 * The whole data of one entity, for the clients that see it.
 */
class RSMCPlayerDataMessage(private val entityId: Int, private val nbt: CompoundTag) {
    /**
     * Writes the data into a new tag at construction.
     */
    constructor(entityId: Int, data: RSMCData) : this(entityId, CompoundTag().also(data::writeToNBT))

    companion object : GenericPacketHandler<RSMCPlayerDataMessage>() {
        override fun getMessageClass(): Class<RSMCPlayerDataMessage> {
            return RSMCPlayerDataMessage::class.java
        }

        override fun encode(packet: RSMCPlayerDataMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeNbt(packet.nbt)
        }

        override fun decode(buffer: FriendlyByteBuf): RSMCPlayerDataMessage {
            // A null tag is replaced with an empty CompoundTag, so readFromNBT always gets a tag.
            return RSMCPlayerDataMessage(buffer.readInt(), buffer.readNbt() ?: CompoundTag())
        }

        override fun handleClient(packet: RSMCPlayerDataMessage) {
            // The safe call and the safe cast both end the handler silently rather than throwing.
            val entity = Minecraft.m_91087_().f_91073_?.getEntity(packet.entityId) as? LivingEntity ?: return
            entity.getRsmc().readFromNBT(packet.nbt)
        }
    }
}
