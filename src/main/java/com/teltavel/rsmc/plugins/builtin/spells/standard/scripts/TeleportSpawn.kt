/*
 * Sends a server-side player to their stored respawn point in their respawn dimension by handing
 * the dimension id and the converted coordinates to Teleport.teleport.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import com.teltavel.rsmc.world.getDouble
import net.minecraft.server.level.ServerPlayer

class TeleportSpawn : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val caster = context.caster
        // If the caster is not a server player, or has no respawn dimension, position or
        // convertible coordinates, the cast returns false without teleporting.
        if (caster !is ServerPlayer) return false
        val spawnDimension = caster.respawnDimension ?: return false
        val bedPos = caster.respawnPosition ?: return false
        val (x, y, z) = bedPos.getDouble() ?: return false
        Teleport.teleport(caster, spawnDimension.location().toString(), x, y, z, null, null)
        return true
    }

}
