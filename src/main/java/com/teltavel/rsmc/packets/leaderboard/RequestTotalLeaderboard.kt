/*
 * Ranks online players by the sum over all skills of either level or total experience, as chosen
 * by the enum type, and sends the result to the requester through sendLeaderboard.
 */
package com.teltavel.rsmc.packets.leaderboard

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.Leaderboards
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer

class RequestTotalLeaderboard(private val type: Leaderboards.Type) {
    companion object : GenericPacketHandler<RequestTotalLeaderboard>() {
        override fun getMessageClass(): Class<RequestTotalLeaderboard> {
            return RequestTotalLeaderboard::class.java
        }

        override fun encode(packet: RequestTotalLeaderboard, buffer: FriendlyByteBuf) {
            // The enum travels as its ordinal, so both sides need Leaderboards.Type in the same
            // order.
            buffer.writeEnum(packet.type)
        }

        override fun decode(buffer: FriendlyByteBuf): RequestTotalLeaderboard {
            return RequestTotalLeaderboard(buffer.readEnum(Leaderboards.Type::class.java))
        }

        override fun handleServer(packet: RequestTotalLeaderboard, player: ServerPlayer) {
            // The key comes from the lowercase type name; for example, LEVEL gives
            // "leaderboard.total.level".
            val key = "leaderboard.total.${packet.type.name.lowercase()}"
            sendLeaderboard(player, TranslatableComponent(key)) { data ->
                val total = when (packet.type) {
                    // Levels are summed as integers and then converted, so both branches produce a
                    // Double score.
                    Leaderboards.Type.LEVEL -> Skills.sumOf { data.skills[it].currentLevel }.toDouble()
                    Leaderboards.Type.EXPERIENCE -> Skills.sumOf { data.skills[it].totalExperience }
                }
                // The shown total is truncated to a whole number, while the full value is kept for
                // sorting.
                total to total.toLong().toString()
            }
        }
    }
}
