/*
 * Experience lamp item whose NBT holds a numeric "value", a "multiply" flag and an optional
 * "skills" list of skill ids. The tooltip and use share getSkillsList, so both see the same skill
 * set. The tooltip shows the value to two decimals and either the single skill's name or an
 * "optional" line. On the server, use grants XP at once and consumes one lamp when exactly one
 * skill applies. With any other number of skills it sends the holding player a menu message
 * carrying the stack and the choices.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.explamp.ExpLampOpenMenuMessage
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.getListOrNull
import com.teltavel.rsmc.util.getDoubleOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.StringTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.minecraftforge.network.PacketDistributor
import kotlin.math.max

class ItemExperienceLamp(properties: Properties) : Item(properties) {

    override fun appendHoverText(
        stack: ItemStack,
        level: Level?,
        tooltip: MutableList<Component>,
        flag: TooltipFlag
    ) {
        val tag = stack.tag ?: return
        // Without "multiply" the value is a flat XP amount, and the translation key picks the
        // matching wording.
        val key = if (tag.getBoolean("multiply")) "multiply" else "experience"
        tooltip.add(
            TranslatableComponent(
                "tooltip.lamp.$key",
                String.format("%.2f", tag.getDouble("value"))
            )
        )
        // A missing "skills" list falls back to every skill, so the single-skill line appears only
        // when exactly one listed id resolves.
        getSkillsList(tag).apply {
            tooltip.add(
                if (size == 1) TranslatableComponent("tooltip.lamp.skill", first().displayName)
                else TranslatableComponent("tooltip.lamp.optional")
            )
        }
    }

    override fun use(level: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.getItemInHand(hand)
        if (level.isClientSide) return stack.success
        val tag = stack.tag ?: return stack.success
        // With no "value" there is nothing to grant, so the lamp is left unconsumed.
        val value = tag.getDoubleOrNull("value") ?: return stack.success
        val skills = getSkillsList(tag)
        val multiply = tag.getBoolean("multiply")
        // Any count other than one, including zero when no listed id resolves, goes to the menu
        // path.
        when (skills.size) {
            1 -> skills.first().let {
                getRsmc(player).skills[it].apply {
                    // Multiply scales by current level with a floor of 1, so value 2.5 at level 30
                    // gives 75 XP and at level 0 gives 2.5.
                    addXP(if (multiply) max(currentLevel, 1) * value else value, player, false)
                }
                // The lamp is consumed only here; the menu path leaves the stack in the hand.
                PlayerInventoryManager(player).consumeItem(stack, 1)
            }
            else -> {
                // Reached only on the server side, where the player is cast to ServerPlayer to
                // address the packet.
                RSMCPacketHandler.send(
                    PacketDistributor.PLAYER.with { player as ServerPlayer },
                    ExpLampOpenMenuMessage(stack.descriptionId, stack, skills)
                )
            }
        }
        return stack.success
    }

    companion object {
        fun getSkillsList(tag: CompoundTag): List<Skill> {
            // Non-string entries and ids for which Skills.get yields null are dropped rather than
            // failing.
            return (tag.getListOrNull("skills")?.mapNotNull {
                (it as? StringTag)?.asString?.let { id -> Skills.get(id) }
            } ?: Skills.toList())
        }
    }


}
