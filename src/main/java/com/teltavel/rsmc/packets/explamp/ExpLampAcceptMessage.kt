/*
 * A client's chosen skill for an experience lamp, sent as the lamp stack followed by the skill
 * name; a null skill is written as an empty name, and decode looks the name up in Skills. On the
 * server the message is checked for a skill, a lamp tag, a "value" number and a skill the lamp
 * offers. One matching lamp is then consumed before experience is added. If any check fails, the
 * message has no effect.
 */
package com.teltavel.rsmc.packets.explamp

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.ItemExperienceLamp
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.getDoubleOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import kotlin.math.max

/**
 * The skill chosen for an experience lamp: the lamp is used up and gives its experience, as ItemExperienceLamp does for one skill.
 */
class ExpLampAcceptMessage(private val lamp: ItemStack, private val skill: Skill?) {
    companion object : GenericPacketHandler<ExpLampAcceptMessage>() {
        override fun getMessageClass(): Class<ExpLampAcceptMessage> {
            return ExpLampAcceptMessage::class.java
        }

        override fun encode(packet: ExpLampAcceptMessage, buffer: FriendlyByteBuf) {
            buffer.writeItem(packet.lamp)
            buffer.m_130070_(packet.skill?.name ?: "")
        }

        override fun decode(buffer: FriendlyByteBuf): ExpLampAcceptMessage {
            return ExpLampAcceptMessage(buffer.readItem(), Skills[buffer.m_130277_()])
        }

        override fun handleServer(packet: ExpLampAcceptMessage, player: ServerPlayer) {
            // An unresolved skill ends the handler before anything else is checked.
            val skill = packet.skill ?: return
            val tag = packet.lamp.tag ?: return
            val value = tag.getDoubleOrNull("value") ?: return
            // The client chooses the skill, so a skill the lamp does not offer is rejected here.
            if (skill !in ItemExperienceLamp.getSkillsList(tag)) return
            // The lamp must still be in the inventory
            if (PlayerInventoryManager(player).consumeItem(packet.lamp, 1) > 0) return
            player.getRsmc().skills[skill].apply {
                // With "multiply" set, XP is max(level, 1) times value: level 30 and value 10 give
                // 300, while level 0 still gives 10. Without it, XP is value alone.
                addXP(if (tag.getBoolean("multiply")) max(currentLevel, 1) * value else value, player, false)
            }
        }
    }
}
