/*
 * Blocks a spell cast unless a given block lies within a radius of the caster, and sends the
 * caster a message when it does not. The Provider defaults the radius to 5.0. It returns no script
 * when the block name is missing or getBlock finds nothing.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.getBlock
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage

import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.AABB

class NearBlock(private val radius: Double, private val block: Block) : SpellScript {

    override val properties: Map<String, Any?>
        get() = propMap(
            ::radius,
            ::block
        )

    override fun shouldSpellBeCast(context: SpellContext): Boolean {
        val pos = context.caster.m_20182_()
        // A zero-size box at the caster's position, passed through m_82400_ with the radius,
        // defines the area searched.
        val box = AABB(pos, pos).m_82400_(radius)
        val blocks = context.world.m_45556_(box)

        // A single match anywhere in the box is enough to allow the cast.
        if (blocks.noneMatch { it.m_60713_(block) }) {
            sendRemoteMessage(context.caster, "This spell can only be cast near ${block.m_49954_().string}")
            return false
        }

        return true
    }

    class Provider(val radius: Double?, val block: String?) : BuiltinProvider<NearBlock> {
        override fun getScript(manager: PluginManager): NearBlock? {
            return NearBlock(radius ?: 5.0, block?.getBlock() ?: return null);
        }
    }
}
