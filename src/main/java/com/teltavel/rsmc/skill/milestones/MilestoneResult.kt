/*
 * Pairs the player's own message with the broadcast one.
 */
package com.teltavel.rsmc.skill.milestones

import net.minecraft.network.chat.Component

data class MilestoneResult(val personalMessage: Component, val broadcastMessage: Component)
