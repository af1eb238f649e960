package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript

// There are no player-owned houses: the house is where the player respawns
class TeleportPOH : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean = TeleportSpawn().onSpellCast(context)
}
