package com.teltavel.rsmc.block

import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * The "break" skill actions of blocks (ores, logs, crops, plants): digging needs their levels (the client tells
 * the player what is missing), and breaking gives their experience.
 */
object BlockBreakHandler {

    @SubscribeEvent
    fun onBreakSpeed(event: PlayerEvent.BreakSpeed) {
        val action = SkillActions.from("break", event.state.m_60734_()) ?: return
        if (!action.checkAndNotify(event.player)) event.isCanceled = true
    }

    @SubscribeEvent
    fun onBreak(event: BlockEvent.BreakEvent) {
        val action = SkillActions.from("break", event.state.m_60734_()) ?: return
        if (!action.canAccess(event.player)) {
            event.isCanceled = true
            return
        }
        action.onComplete(event.player)
    }
}
