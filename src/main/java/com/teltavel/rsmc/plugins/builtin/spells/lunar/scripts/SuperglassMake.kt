/*
 * Turns buckets of sand plus seaweed or soda ash into molten glass for a player caster. The sand
 * count, capped at the output limit, sets the target batch, and the ingredients are drawn in list
 * order, seaweed first, until that target is met. Each ingredient unit pairs with one bucket of
 * sand and yields one molten glass, one empty bucket and, off the client, 10 Crafting XP.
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
import com.teltavel.rsmc.util.inventory.InventoryManager
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class SuperglassMake(
    private val output: Double,
) : SpellScript {

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = (context.caster as? Player) ?: return false
        val inv = PlayerInventoryManager(player)

        val sand = ItemLibrary.bucketOfSand.get().stack
        val nSand = inv.getCount(sand)

        if (nSand == 0) {
            player.sendRemoteMessage("You aren't carrying any sand.")
            return false
        }

        // For example, output 18.0 with 10 sand, 4 seaweed and 20 soda ash gives a target of 10;
        // seaweed supplies 4, soda ash supplies the remaining 6, and the loop stops at 10.
        val shouldUseSand = nSand.coerceAtMost(output.toInt())

        val items =
            listOf(
                ItemLibrary.seaweed.harvest.stack,
                ItemLibrary.sodaAsh.get().stack,
            )

        var usedSand = 0

        val quantities: MutableMap<ItemStack, Int> = hashMapOf()

        for (item in items) {
            // Passing only the remaining need keeps the running total from going above the target.
            val used = makeGlassFrom(inv, item, shouldUseSand - usedSand)

            quantities[item] = used

            usedSand += used

            if (usedSand >= shouldUseSand) break
        }

        // Sand alone is not enough, and when neither ingredient is carried the inventory is left
        // unchanged.
        if (usedSand == 0) {
            player.sendRemoteMessage("You aren't carrying any seaweed or soda ash.")
            return false
        }

        val outputStacks = Items.BUCKET.getStacks(usedSand)
        outputStacks.forEach(inv::addItem)

        val outputMolten = ItemLibrary.moltenGlass.get().getStacks(usedSand)
        outputMolten.forEach(inv::addItem)

        // Only the ingredients the loop reached are in the map, and each is consumed by the amount
        // it supplied.
        quantities.forEach { (i, v) ->
            inv.consumeItem(i, v)
        }

        inv.consumeItem(sand, usedSand)

        if (context.world.isClientSide) return true

        player.rsmc.skills.getOrNull(Skills.CRAFTING)
            ?.addXP(usedSand * 10.0, player)

        return true
    }

    // How many of the given ingredient can be used, capped at amount.
    private fun makeGlassFrom(
        inv: InventoryManager,
        item: ItemStack,
        amount: Int,
    ): Int {
        val count = inv.getCount(item)

        if (count == 0) return 0

        return count.coerceAtMost(amount)
    }

    override val properties get() = propMap(::output)
}
