/*
 * Plays the effects for one milestone when its trigger reports a result for a player's skill
 * change.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.skill.FireworkHelper
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.util.sendDiscordMessage
import net.minecraft.Util
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.player.Player

class SkillMilestone(private val colors: IntArray, private val trigger: MilestoneTrigger) {
    fun attemptTrigger(player: Player, skill: SkillInstance) {
        // A null result ends here, so no sound, chat, firework or external message is produced.
        val result = trigger.getResult(player, skill) ?: return
        val local = result.personalMessage
        val global = result.broadcastMessage

        val world = player.f_19853_
        // Uses the player's coordinates each shifted by 0.5, volume 2.0 and pitch 1.0 plus half a
        // random float, so pitch lies in [1.0, 1.5).
        world.m_7785_(
            player.m_20185_() + 0.5, player.m_20186_() + 0.5, player.m_20189_() + 0.5,
            SoundEvents.f_12275_, SoundSource.PLAYERS, 2.0f, (0.5f * world.f_46441_.nextFloat()) + 1.0f, false
        )
        player.m_6352_(local, Util.f_137441_)

        // Rockets use this milestone's own colors.
        val firework = FireworkHelper.makeFirework(0, 1, 2, 1, colors)
        FireworkHelper.spawnRocketsAtEntity(player, world, firework)

        // The broadcast component is flattened to plain text before sendDiscordMessage.
        val localMessage = global.string
        localMessage.sendDiscordMessage()
    }
}
