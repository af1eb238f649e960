/*
 * Needs a player caster. Counts the empty vials through PlayerInventoryManager, consumes them all
 * and adds one vial of water per vial consumed.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player

// Fills all the caster's empty vials with water
class Humidify : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = (context.caster as? Player) ?: return false
        val inv = PlayerInventoryManager(player)
        val empty = ItemLibrary.emptyVial.get().stack
        val count = inv.getCount(empty)
        // With zero empty vials, the cast fails with a message before anything is consumed.
        if (count == 0) {
            player.sendRemoteMessage("You have no empty vessels to fill.")
            return false
        }
        inv.consumeItem(empty, count)
        // getStacks(count) supplies the water vials, so 14 consumed empties yield 14 water vials.
        ItemLibrary.vialOfWater.get().getStacks(count).forEach(inv::addItem)
        return true
    }
}
