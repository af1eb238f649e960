package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.slayer.OpenSlayerMenuMessage
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.network.PacketDistributor

/**
 * Offers the player up to three slayer tasks of the gem's difficulty (SlayerGemData.getPared leaves out the ones
 * already offered) under the gem's registry name, and opens the slayer menu (ScreenSlayer) to pick one.
 */
class ItemSlayerGem(properties: Properties, val kit: GemItemKit) : Item(properties) {
    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        if (world.f_46443_ || player !is ServerPlayer) return stack.success
        val key = registryName.toString()
        val offered = player.rsmc.slayer.getAvailableTasks(key)
        val tasks = kit.slayerGemData.getPared(player, offered.filterNotNull().toTypedArray())
            .shuffled(player.m_21187_()).iterator()
        for (i in offered.indices) if (offered[i] == null && tasks.hasNext()) offered[i] = tasks.next()
        if (offered.all { it == null }) return sendFailureMessage(player, stack, "info.slayer.no_tasks", world)
        player.rsmc.sendTo(player)
        RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player }, OpenSlayerMenuMessage(stack.descriptionId, key))
        return stack.success
    }
}
