/*
 * blocksAround lists every block position in a cube around the caster. Geomancy destroys each crop
 * block found there, with drops.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.core.BlockPos

internal fun SpellContext.blocksAround(range: Double): List<BlockPos> {
    // range is truncated, so 2.9 gives r = 2 and a 5x5x5 cube of 125 positions, vertical offsets
    // included.
    val r = range.toInt()
    val center = BlockPos(caster.x, caster.y, caster.z)
    return (-r..r).flatMap { x -> (-r..r).flatMap { y -> (-r..r).map { z -> center.offset(x, y, z) } } }
}

// Breaks the grown crops around the caster, dropping their harvest
class Geomancy(private val range: Double) : SpellScript {
    override val properties get() = propMap(::range)

    override fun onSpellCast(context: SpellContext): Boolean {
        val crops = context.blocksAround(range).filter { context.world.getBlockState(it).m_60734_() is BlockCrop }
        if (crops.isEmpty()) {
            context.caster.sendRemoteMessage("There are no plants nearby to harvest.")
            return false
        }
        // Crops are searched for on both client and server, and success is returned either way,
        // but blocks are only destroyed off the client; destroyBlock's true argument asks for
        // drops.
        if (!context.world.isClientSide) crops.forEach { context.world.destroyBlock(it, true, context.caster) }
        return true
    }
}
