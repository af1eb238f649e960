/*
 * Strings one unstrung amulet held in the player's off hand into an amulet, with no level check
 * and no XP; any other off-hand item fails the cast with a message.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.world.entity.player.Player

class StringJewelry : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = (context.caster as? Player) ?: return false

        val offItem = player.offhandItem

        if (offItem.item != ItemLibrary.unstrungAmulet.get()) {
            player.sendRemoteMessage("You aren't holding any unstrung amulets.")
            return false
        }

        val newStack = ItemLibrary.amulet.get().stack

        // Copying the tag carries the held item's data onto the new amulet, and a null tag leaves
        // it untagged.
        newStack.tag = offItem.tag?.copy()
        val inv = PlayerInventoryManager(player)
        inv.addItem(newStack)
        // Only one amulet is strung per cast, whatever the held stack size.
        inv.consumeItem(offItem, 1)

        return true
    }
}
