/*
 * Turns flax into bowstrings for a player caster. It counts the flax in the inventory, converts up
 * to the output limit one for one, and then grants Crafting XP. The inventory changes run whether
 * or not the world is client side, but XP is granted only off the client.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.world.entity.player.Player

class SpinFlax(
    private val output: Double,
) : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = (context.caster as? Player) ?: return false
        val inv = PlayerInventoryManager(player)

        val flax = ItemLibrary.Crop.flax.harvest.stack
        val count = inv.getCount(flax)

        if (count == 0) {
            player.sendRemoteMessage("You have no flax in your inventory.")
            return false
        }

        // The limit is truncated to an int, so with output 5.0 and 12 flax, 5 are spun and 7 stay.
        val consumed = count.coerceAtMost(output.toInt())
        val output = ItemLibrary.bowstring.get().getStacks(consumed)
        output.forEach(inv::addItem)

        inv.consumeItem(flax, consumed)

        if (context.world.isClientSide) return true

        // The cast grants 15 XP per flax spun, so 5 flax gives 75 XP; it is skipped if the player
        // has no Crafting skill.
        player.rsmc.skills.getOrNull(Skills.CRAFTING)
            ?.addXP(15.0 * consumed, player)

        return true
    }

    override val properties get() = propMap(::output)
}
