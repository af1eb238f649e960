/*
 * Swaps the entire off-hand stack of input for the same count of output, added through
 * PlayerInventoryManager.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item

// Turns the off-hand stack of the input item into as many of the output
class ConvertItem(private val input: Item, private val output: Item) : SpellScript {
    override val properties get() = propMap(::input, ::output)

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? Player ?: return false
        val stack = player.offhandItem
        // Any other off-hand item fails the cast with a message naming input.
        if (stack.m_41720_() != input) {
            player.sendRemoteMessage("Hold ${input.description.string} in your off hand.")
            return false
        }
        val count = stack.m_41613_()
        // The whole stack is shrunk before output is added, one for one: 12 input items become
        // output.stack(12).
        stack.shrink(count)
        PlayerInventoryManager(player).addItem(output.stack(count))
        return true
    }
}
