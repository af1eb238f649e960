package com.teltavel.rsmc.skill.slayer

/**
 * A slayer task given to a player: kills still [remaining] and the points paid on completion.
 */
class SlayerAssignment(val id: String, var remaining: Int, val rewardPoints: Int) {
    val slayerTask: SlayerTask? get() = SlayerTasks[id]
}
