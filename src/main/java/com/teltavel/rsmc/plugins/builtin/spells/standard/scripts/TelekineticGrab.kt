/*
 * Searches a box around the caster for dropped item entities and teleports the one closest to the
 * caster onto the caster's position.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.phys.AABB

// Brings the nearest dropped item within reach to the caster
class TelekineticGrab : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val caster = context.caster
        val pos = caster.m_20182_()
        // Picks the item entity whose position is nearest the caster's; when the box holds none,
        // the cast returns false.
        val item = context.world.getEntitiesOfClass(ItemEntity::class.java, AABB(pos, pos).m_82400_(RANGE))
            .minByOrNull { it.m_20182_().distanceTo(pos) } ?: return false
        item.teleportTo(pos.x, pos.y, pos.z)
        return true
    }

    companion object {
        const val RANGE = 16.0
    }
}
