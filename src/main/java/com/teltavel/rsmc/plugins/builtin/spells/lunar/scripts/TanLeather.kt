/*
 * Tans hides held in the off hand into leather for a player caster. The held item selects a
 * Leather entry, which sets both the Crafting level needed and the XP per hide. The batch is the
 * inventory count of that item, capped at the output limit.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.world.entity.player.Player

class TanLeather(
    private val output: Double,
) : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = (context.caster as? Player) ?: return false

        val offItem = player.offhandItem

        val kit =
            ItemLibrary.Leather
                .find { it.hide == offItem.item }

        if (kit == null) {
            player.sendRemoteMessage("You aren't holding any hides in your off hand.")
            return false
        }

        val craft = player.rsmc.skills.getOrNull(Skills.CRAFTING)

        // A kit of level 10 needs Crafting 13, and a player without the skill counts as level 0
        // and fails the check.
        val requiredLevel = kit.level + 3

        if ((craft?.effectiveLevel ?: 0) < requiredLevel) {
            player.sendRemoteMessage("You need a Crafting level of $requiredLevel to do that!")
            return false
        }

        val inv = PlayerInventoryManager(player)

        // With 7 hides and output 5.0, 5 hides are tanned and 2 stay.
        val count = inv.getCount(offItem).coerceAtMost(output.toInt())

        val leather = kit.leather.stack(count)

        inv.addItem(leather)
        inv.consumeItem(offItem, count)

        if (context.world.isClientSide || craft == null) return true

        // XP is 80% of the kit's value per hide, so experience 10 over 5 hides gives 40.
        craft.addXP(kit.experience * count * 0.8, player)

        return true
    }

    override val properties get() = propMap(::output)
}
