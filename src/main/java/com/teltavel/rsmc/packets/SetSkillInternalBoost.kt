/*
 * Sets the internal level boost of one skill on one entity's client-side data. On the wire it is
 * the int entity id, the skill name and then the int boost, and decode reads them in that same
 * order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.getRsmc
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

class SetSkillInternalBoost(private val entityId: Int, private val skillName: String, private val boost: Int) {
    companion object : GenericPacketHandler<SetSkillInternalBoost>() {
        override fun getMessageClass(): Class<SetSkillInternalBoost> {
            return SetSkillInternalBoost::class.java
        }

        override fun encode(packet: SetSkillInternalBoost, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.entityId)
            buffer.m_130070_(packet.skillName)
            buffer.writeInt(packet.boost)
        }

        override fun decode(buffer: FriendlyByteBuf): SetSkillInternalBoost {
            // The arguments are evaluated left to right, which matches the write order in encode.
            return SetSkillInternalBoost(buffer.readInt(), buffer.m_130277_(), buffer.readInt())
        }

        override fun handleClient(packet: SetSkillInternalBoost) {
            // A missing lookup or an entity that is not living drops the message.
            val entity = Minecraft.m_91087_().f_91073_?.getEntity(packet.entityId) as? LivingEntity ?: return
            // A skill name that is not found leaves get returning null, and the assignment is
            // skipped.
            entity.getRsmc().skills.get(packet.skillName)?.internalLevelBoost = packet.boost
        }
    }
}
