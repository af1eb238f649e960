package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

// Used up to give the player a slayer assignment of the gem's difficulty (inferred from SlayerGemData)
class ItemSlayerGem(properties: Properties, val kit: GemItemKit) : Item(properties) {
    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        val slayer = player.rsmc.slayer
        if (slayer.currentAssignment != null) return sendFailureMessage(player, stack, "info.slayer.has_assignment", world)
        val id = kit.slayerGemData.getPared(player, emptyArray()).randomOrNull()
            ?: return sendFailureMessage(player, stack, "info.slayer.no_tasks", world)
        if (world.f_46443_) return stack.success

        val task = SlayerTasks[id] ?: return stack.fail
        slayer.currentAssignment = kit.slayerGemData.generateAssignment(id, task.killCount, player.m_21187_())
        PlayerInventoryManager(player).consumeItem(stack, 1)
        return stack.success
    }
}
