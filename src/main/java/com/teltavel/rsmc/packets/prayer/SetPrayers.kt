/*
 * Sends an entity's set of prayer names and, on the client, passes them to that entity's
 * prayer.setPrayers. The layout is the int id, then a var-int count, then one m_130070_ string per
 * name, and decode reads them back with m_130277_ in the same order.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

/**
 * The names of the prayers bound by an entity (built by PrayerManagerSetPrayersClosure).
 */
class SetPrayers(private val entityId: Int, private val prayers: Set<String>) {
    companion object : GenericPacketHandler<SetPrayers>() {
        override fun getMessageClass(): Class<SetPrayers> {
            return SetPrayers::class.java
        }

        override fun encode(packet: SetPrayers, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeVarInt(packet.prayers.size)
            packet.prayers.forEach { buffer.m_130070_(it) }
        }

        override fun decode(buffer: FriendlyByteBuf): SetPrayers {
            val entityId = buffer.readInt()
            // The var-int count sizes the list, so a set of two names means two string reads and
            // an empty set means none; toSet keeps the order the names were read in.
            return SetPrayers(entityId, List(buffer.readVarInt()) { buffer.m_130277_() }.toSet())
        }

        override fun handleClient(packet: SetPrayers) {
            val entity = Minecraft.m_91087_().f_91073_?.getEntity(packet.entityId) as? LivingEntity ?: return
            entity.getRsmc().prayer.setPrayers(entity, packet.prayers)
        }
    }
}
