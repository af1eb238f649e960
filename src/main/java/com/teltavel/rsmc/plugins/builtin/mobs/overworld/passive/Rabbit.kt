/*
 * Adds RabbitSetupClosure to SlayerTasks as a builtin block, run with the shared properties on
 * every load.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class Rabbit : BuiltinPlugin {
    override fun setup() {
        SlayerTasks.builtin(RabbitSetupClosure)
    }
}
