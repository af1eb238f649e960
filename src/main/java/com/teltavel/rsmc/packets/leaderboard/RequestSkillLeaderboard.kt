/*
 * Asks the server for the leaderboard of one skill, sent by name. The server ranks the online
 * players by that skill's total experience and sends the requester a title followed by the top
 * entries through sendLeaderboard, which the total leaderboard also uses.
 */
package com.teltavel.rsmc.packets.leaderboard

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer

class RequestSkillLeaderboard(private val skill: Skill?) {
    companion object : GenericPacketHandler<RequestSkillLeaderboard>() {
        override fun getMessageClass(): Class<RequestSkillLeaderboard> {
            return RequestSkillLeaderboard::class.java
        }

        override fun encode(packet: RequestSkillLeaderboard, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.skill?.name ?: "")
        }

        override fun decode(buffer: FriendlyByteBuf): RequestSkillLeaderboard {
            return RequestSkillLeaderboard(Skills[buffer.m_130277_()])
        }

        override fun handleServer(packet: RequestSkillLeaderboard, player: ServerPlayer) {
            // An unresolved skill name sends nothing back.
            val skill = packet.skill ?: return
            sendLeaderboard(player, TranslatableComponent("leaderboard.skill", skill.displayName)) {
                val instance = it.skills[skill]
                // The first value is the sort score (total XP) and the second the shown text;
                // level 50 with 101333.7 XP shows "50 (101333)", because toLong truncates.
                instance.totalExperience to "${instance.currentLevel} (${instance.totalExperience.toLong()})"
            }
        }
    }
}

/**
 * The most entries a leaderboard sends after its title.
 */
private const val LEADERBOARD_SIZE = 10

// No leaderboard screen exists: the players online are ranked and the best are sent to the player as chat lines
internal fun sendLeaderboard(player: ServerPlayer, title: Component, score: (RSMCData) -> Pair<Double, String>) {
    // The title goes first, then one line for each ranked player.
    player.m_5661_(title, false)
    player.server.playerList.players
        .map { it to score(it.rsmc) }
        .sortedByDescending { it.second.first }
        .take(LEADERBOARD_SIZE)
        .forEachIndexed { index, (other, value) ->
            player.m_5661_(TranslatableComponent("leaderboard.entry", index + 1, other.name, value.second), false)
        }
}
