/*
 * Jewelry item whose metal kit, gem kit and optional charm are stored in its tag. The creative tab
 * lists every metal and gem pair. Right-click and block use go to the charm when there is one and
 * fall back otherwise, and the tooltip shows the charm's lines. getCharm and setCharm store the
 * charm by name and read it back through Charms.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

// A ring, necklace, amulet or bracelet of a metal and a gem (tags "metal", "gem"), optionally charmed (tag "charm")
class ItemJewelry(properties: Properties) : Item(properties) {
    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) return
        // One stack per pairing of a metal kit with a gem kit, so the number of entries is the
        // product of the two kit counts.
        ItemLibrary.Crafting.forEach { metal -> ItemLibrary.Gem.forEach { items.add(getItem(metal, it)) } }
    }

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // Without a charm, right-click behaves as in super.
        val charm = stack.getCharm() ?: return super.m_7203_(world, player, hand)
        return if (charm.onRightClick(stack, world, player)) stack.success else stack.fail
    }

    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val charm = stack.getCharm() ?: return InteractionResult.PASS
        // Unlike right-click, a charm that declines the block use gives PASS, not FAIL.
        return if (charm.onItemUse(context)) InteractionResult.SUCCESS else InteractionResult.PASS
    }

    override fun m_7373_(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
        stack.getCharm()?.let { tooltip.addAll(it.tooltip) }
    }

    fun getItem(metal: CraftingItemKit, gem: GemItemKit): ItemStack = stack(block = ItemJewelryGetItemClosure(metal, gem))

    companion object {
        fun getKits(stack: ItemStack): Pair<CraftingItemKit?, GemItemKit?>? {
            if (stack.m_41720_() !is ItemJewelry) return null
            val tag = stack.m_41783_() ?: return null
            // Either half of the pair is null when its tag is missing or names no kit; the pair
            // itself is null only for a stack that is not jewelry or has no tag.
            return tag.getStringOrNull("metal")?.let { ItemLibrary.Crafting[it] } to getGem(stack)
        }

        fun getGem(stack: ItemStack): GemItemKit? = stack.m_41783_()?.getStringOrNull("gem")?.let { ItemLibrary.Gem[it] }
    }
}

fun ItemStack.getCharm(): Charm? = m_41783_()?.getStringOrNull("charm")?.let { Charms[it] }

fun ItemStack.setCharm(charm: Charm?) {
    // Null clears the charm with m_41749_; otherwise the charm's name is stored, which getCharm
    // must find in Charms.
    if (charm == null) m_41749_("charm") else m_41784_().plusAssign("charm", charm.name)
}
