/*
 * Looks the off-hand item up among the library's ores and maps the ore's material name to a metal.
 * It then removes one ore from the held stack and adds that metal's bar to the player's inventory.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player

// Smelts one off-hand ore into the bar of the metal of the same name
class SuperheatItem : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? Player ?: return false
        val stack = player.offhandItem
        val ore = ItemLibrary.Ore.firstOrNull { it.item == stack.m_41720_() }
        // No matching ore, or no metal under that material name, sends the hint and fails the cast
        // before the held stack is touched.
        val bar = ore?.let { ItemLibrary.Metal[it.materialName]?.bar } ?: run {
            player.sendRemoteMessage("Hold an ore in your off hand.")
            return false
        }
        stack.shrink(1)
        PlayerInventoryManager(player).addItem(bar.stack)
        return true
    }
}
