/*
 * Sets whether an entity's prayers are active on the client. On the wire it is an int entity id
 * followed by a boolean. The client looks the entity up and passes the flag to its prayer data,
 * and it does nothing when the entity is missing or not living.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

/**
 * Whether the prayers of an entity are active (built by PrayerManagerSetActiveClosure).
 */
class SetPrayerActive(private val entityId: Int, private val active: Boolean) {
    companion object : GenericPacketHandler<SetPrayerActive>() {
        override fun getMessageClass(): Class<SetPrayerActive> {
            return SetPrayerActive::class.java
        }

        override fun encode(packet: SetPrayerActive, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.writeBoolean(packet.active)
        }

        override fun decode(buffer: FriendlyByteBuf): SetPrayerActive {
            // The arguments are evaluated left to right, which matches the order encode wrote
            // them.
            return SetPrayerActive(buffer.readInt(), buffer.readBoolean())
        }

        override fun handleClient(packet: SetPrayerActive) {
            val entity = Minecraft.m_91087_().f_91073_?.getEntity(packet.entityId) as? LivingEntity ?: return
            // setActive receives the entity itself as well as the flag.
            entity.getRsmc().prayer.setActive(entity, packet.active)
        }
    }
}
