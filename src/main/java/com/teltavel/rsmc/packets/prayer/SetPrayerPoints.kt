/*
 * Sends an entity id and a prayer point value, and on the client sets that entity's prayer points
 * to it; encode writes the int and then the double, and decode must read them back in that same
 * order.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

class SetPrayerPoints(private val entityId: Int, private val points: Double) {
    companion object : GenericPacketHandler<SetPrayerPoints>() {
        override fun getMessageClass(): Class<SetPrayerPoints> {
            return SetPrayerPoints::class.java
        }

        override fun encode(packet: SetPrayerPoints, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeDouble(packet.points)
        }

        override fun decode(buffer: FriendlyByteBuf): SetPrayerPoints {
            return SetPrayerPoints(buffer.readInt(), buffer.readDouble())
        }

        override fun handleClient(packet: SetPrayerPoints) {
            // The packet is dropped when f_91073_ is null, no entity has the id, or the entity is
            // not a LivingEntity.
            val entity = Minecraft.m_91087_().f_91073_?.getEntity(packet.entityId) as? LivingEntity ?: return
            entity.getRsmc().prayer.setPoints(entity, packet.points)
        }
    }
}
