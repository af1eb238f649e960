package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.tileentity.BlockEntityFire
import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.skill.getCooldown as getSkillCooldown

import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.Item.Properties
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraftforge.common.MinecraftForge

class ItemTinderbox(properties: Properties) : Item(properties) {
	override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult = tryLightFire(stack, context)

	companion object {
		/**
		 * Attempts to light a fire at the given [UseOnContext] and returns the resulting [InteractionResult]
		 */
		fun tryLightFire(stack: ItemStack, context: UseOnContext): InteractionResult {
			val player = context.m_43723_() ?: return InteractionResult.PASS

			val toolRequirements = stack.m_41720_().getToolRequirement()?.filter { it.skillBase == Skills.FIREMAKING }
			if (toolRequirements?.checkAndNotify(player) == false) return InteractionResult.SUCCESS

			val level = context.m_43725_()
			val logPos = context.m_8083_()
			val log = level.m_8055_(logPos).m_60734_()

			val woodKit = findWoodKit(log) ?: return InteractionResult.PASS

			val requirements = SkillActions.from("burn", log) ?: return InteractionResult.PASS

			if (!level.m_8055_(logPos.m_7495_()).m_60767_().m_76333_()) {
				sendMessage(player, "info.log.cant_light", level)
				return InteractionResult.SUCCESS
			}

			if (!requirements.checkAndNotify(player)) return InteractionResult.SUCCESS

			// Only fire the event once the player's fire cooldown has expired
			val now = player.f_19853_.m_46467_()
			if (player.getCooldown("lastFire") > now) return InteractionResult.SUCCESS
			val event = MakeFireEvent(player, level, logPos,
				player.getRsmc().skills.getOrNull(Skills.FIREMAKING).getSkillCooldown(40))
			if (MinecraftForge.EVENT_BUS.post(event)) return InteractionResult.SUCCESS
			player.setCooldown("lastFire", now + event.cooldown)

			placeFire(player, level, logPos, woodKit)
			stack.m_41622_(1, player) { it.m_21190_(context.m_43724_()) }

			if (!level.f_46443_) requirements.onComplete(player)
			return InteractionResult.SUCCESS
		}

		/**
		 * Finds the correct [WoodItemKit] for the specified log, falling back to the common kit for vanilla logs
		 * @param log The desired log Block
		 * @return The found [WoodItemKit], or null if it cannot be found
		 */
		fun findWoodKit(log: Block) = ItemLibrary.Wood.firstOrNull { log in it.logLike }
			?: if (ItemLibrary.VanillaWood.any { log in it.logLike }) ItemLibrary.Wood.common else null

		/**
		 * Sets the block at [pos] to the fire of [material], assigns [player] as its owner and returns true
		 */
		private fun placeFire(player: Player, level: Level, pos: BlockPos, material: WoodItemKit): Boolean {
			level.m_7731_(pos, material.fire.m_49966_(), 2)
			(level.m_7702_(pos) as? BlockEntityFire)?.owner = player
			return true
		}
	}
}
