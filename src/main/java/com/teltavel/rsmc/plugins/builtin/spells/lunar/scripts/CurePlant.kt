/*
 * Finds diseased farming block entities in the blocksAround cube and cures each one for the
 * caster. Fails with a message when none are diseased.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap

// Cures the diseased plants around the caster
class CurePlant(private val range: Double) : SpellScript {
    override val properties get() = propMap(::range)

    override fun onSpellCast(context: SpellContext): Boolean {
        // Positions without a BlockEntityFarming are dropped by mapNotNull before the isDiseased
        // filter runs.
        val sick = context.blocksAround(range).mapNotNull { context.world.getBlockEntity(it) as? BlockEntityFarming }.filter { it.isDiseased }
        if (sick.isEmpty()) {
            context.caster.sendRemoteMessage("There are no sick plants nearby.")
            return false
        }
        sick.forEach { it.setCured(context.caster) }
        return true
    }
}
