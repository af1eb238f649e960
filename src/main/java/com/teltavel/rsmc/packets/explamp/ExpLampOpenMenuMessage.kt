/*
 * A message from the server that opens the experience lamp skill choice on the client. On the wire
 * it is the title key, the lamp stack, a varint skill count and then each skill name, and decode
 * reads them in the same order. The client opens ScreenExpLamp with the translated title, the
 * skills and the stack.
 */
package com.teltavel.rsmc.packets.explamp

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.screen.explamp.ScreenExpLamp
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack

/**
 * Opens the skill choice of an experience lamp that offers several skills.
 */
class ExpLampOpenMenuMessage(private val key: String, private val stack: ItemStack, private val skills: List<Skill>) {
    companion object : GenericPacketHandler<ExpLampOpenMenuMessage>() {
        override fun getMessageClass(): Class<ExpLampOpenMenuMessage> {
            return ExpLampOpenMenuMessage::class.java
        }

        override fun encode(packet: ExpLampOpenMenuMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.key)
            buffer.writeItem(packet.stack)
            // The count comes before the names so decode knows how many strings to read.
            buffer.writeVarInt(packet.skills.size)
            packet.skills.forEach { buffer.m_130070_(it.name) }
        }

        override fun decode(buffer: FriendlyByteBuf): ExpLampOpenMenuMessage {
            val key = buffer.m_130277_()
            val stack = buffer.readItem()
            // Names that Skills does not know are dropped, so the screen can list fewer skills
            // than were sent.
            val skills = List(buffer.readVarInt()) { buffer.m_130277_() }.mapNotNull { Skills[it] }
            return ExpLampOpenMenuMessage(key, stack, skills)
        }

        override fun handleClient(packet: ExpLampOpenMenuMessage) {
            Minecraft.m_91087_().m_91152_(ScreenExpLamp(TranslatableComponent(packet.key), packet.skills, packet.stack))
        }
    }
}
