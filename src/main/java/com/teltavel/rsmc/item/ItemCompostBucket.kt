/*
 * Compost bucket item that turns one of two kinds of block into compost. On the server it replaces
 * the clicked block and passes the replaced state and the bucket's compost attributes to the new
 * block entity. It then shrinks the held stack by one and gives back an empty bucket.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Blocks

/**
 * Spread on dirt or grass: the soil becomes compost with the bucket's attributes, and comes back when the plant
 * grown on it is harvested (replaceCompost).
 */
class ItemCompostBucket(properties: Properties) : Item(properties) {
    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val player = context.m_43723_() ?: return InteractionResult.PASS
        val level = context.m_43725_()
        val pos = context.m_8083_()
        // Read before the block is replaced, because the old state is kept on the block entity.
        val previous = level.m_8055_(pos)
        if (previous.m_60734_() != Blocks.f_50493_ && previous.m_60734_() != Blocks.f_50440_) return InteractionResult.PASS
        // When the level's f_46443_ is set, this returns SUCCESS at once and changes nothing.
        if (level.f_46443_) return InteractionResult.SUCCESS

        level.m_7731_(pos, ItemLibrary.compost.get().m_49966_(), 3)
        (level.m_7702_(pos) as? BlockEntityCompost)?.let { compost ->
            compost.previousState = previous
            // Attributes are copied only when the stack has compost capability data.
            Capabilities.compost.getFor(stack)?.let { compost.compostData.attributes.putAll(it.attributes) }
        }
        stack.shrink(1)
        PlayerInventoryManager(player).addItem(ItemStack(Items.BUCKET))
        return InteractionResult.SUCCESS
    }
}
