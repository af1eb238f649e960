/*
 * A request from the client for the server to toggle whether the sender tracks a skill, which is
 * sent by name and looked up in Skills on the server.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class TrackSkillMessage(private val skillName: String) {
    companion object : GenericPacketHandler<TrackSkillMessage>() {
        override fun getMessageClass(): Class<TrackSkillMessage> {
            return TrackSkillMessage::class.java
        }

        override fun encode(packet: TrackSkillMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.skillName)
        }

        override fun decode(buffer: FriendlyByteBuf): TrackSkillMessage {
            return TrackSkillMessage(buffer.m_130277_())
        }

        override fun handleServer(packet: TrackSkillMessage, player: ServerPlayer) {
            // A name that Skills does not resolve is ignored.
            val skill = Skills[packet.skillName] ?: return
            // This is a toggle, so the same message sent twice returns the skill to its earlier
            // state.
            player.getRsmc().skills.toggleTracked(skill)
        }
    }
}
