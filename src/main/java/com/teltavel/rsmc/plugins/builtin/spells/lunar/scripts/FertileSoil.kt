/*
 * Adds fill to the extra-lives compost attribute on every compost block entity in the blocksAround
 * cube. Fails with a message when there is none.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap

// Adds [fill] points of extra harvests to the composted soil around the caster
class FertileSoil(private val range: Double, private val fill: Int) : SpellScript {
    override val properties get() = propMap(::range, ::fill)

    override fun onSpellCast(context: SpellContext): Boolean {
        val soil = context.blocksAround(range).mapNotNull { context.world.getBlockEntity(it) as? BlockEntityCompost }
        if (soil.isEmpty()) {
            context.caster.sendRemoteMessage("There is no composted soil nearby.")
            return false
        }
        soil.forEach {
            // merge stores fill when the attribute is absent and adds to it otherwise: 3 existing
            // plus a fill of 2 gives 5, and no upper bound is applied.
            it.compostData.attributes.merge(CompostAttribute.extraLives, fill, Int::plus)
            it.m_6596_()
        }
        return true
    }
}
