package com.teltavel.rsmc.item

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.plugin.casket.Caskets
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.core.NonNullList
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

/**
 * A casket item whose "casket" tag names a loot source. The creative tab shows one casket for each
 * key in `Caskets`. Using a casket with no resolvable name fails with a message. On the server,
 * using it rolls the drop table, puts the results into the inventory and consumes one casket. The
 * client only reports success and does no rolling.
 */
class ItemCasket(properties: Properties) : Item(properties) {
    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) {
            return
        }

        Caskets.keys.forEach { name -> items.add(this.stack { plusAssign("casket", name) }) }
    }

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // The name is resolved before the `f_46443_` check, so both sides reject an unnamed casket
        // the same way.
        val drop = getDrop(stack) ?: return player.sendFailureMessage(stack, "info.casket.no_name", world)
        if (world.f_46443_) {
            return stack.success
        }

        val random = player.m_21187_()
        // A null result from the drop table is treated as no items, but the casket is still
        // consumed.
        val items = DropTables.getDrops(DropTableContext.create(player, player, random, 0f, DropSource.CASKET), drop) ?: listOf()
        val inv = PlayerInventoryManager(player)
        for (item in items) {
            inv.addItem(item)
        }
        inv.consumeItem(stack, 1)
        return stack.success
    }

    private fun getDrop(stack: ItemStack): Drop? {
        val name = stack.m_41783_()?.m_128461_("casket") ?: return null
        // A name in `Caskets` wins over a drop table with the same name, and `DropTables` is used
        // only as the fallback.
        return Caskets[name]?.drop ?: DropTables[name]
    }
}
