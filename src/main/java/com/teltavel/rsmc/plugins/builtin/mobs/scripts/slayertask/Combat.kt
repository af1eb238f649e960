/*
 * Gates a slayer task on the target's combat level, with a nested provider that builds the script
 * only when a level is configured.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.slayer.SlayerTaskScript
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

class Combat(private val level: Int) : SlayerTaskScript {
    override fun isValid(entity: LivingEntity): Boolean {
        val rsmc = entity.getRsmc()
        // The threshold is inclusive, so combat level 40 meets a requirement of 40.
        return rsmc.skills.combatLevel >= level
    }

    override val properties = propMap(::level)
    override val description: Component
        get() = TextComponent("Requires level $level combat")

    class Provider(val level: Int?) : BuiltinProvider<Combat> {
        override fun getScript(manager: PluginManager): Combat? {
            // A null level yields no script at all rather than a default requirement.
            return level?.let { Combat(it) }
        }
    }
}
