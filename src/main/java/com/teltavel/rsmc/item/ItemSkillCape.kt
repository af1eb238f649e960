/*
 * Defines a cape item that exists once per skill, with the skill's name stored under "skill" by
 * getItem. The creative list gets one such stack per entry of Skills. Both the display name and
 * the equipment-detail lookup read that skill back through stack.skill.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.equipment.layer.DecorationColorLayer
import com.teltavel.rsmc.item.equipment.layer.IndexedColorLayer
import com.teltavel.rsmc.item.equipment.layer.SkillCapeIconLayer
import com.teltavel.rsmc.item.equipment.layer.TextureLayer
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.rsmcRL
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetailProvider
import com.teltavel.rsmc.util.plusAssign

import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.Item.Properties
import net.minecraft.world.item.ItemStack

class ItemSkillCape(properties: Properties) : Item(properties), CapeProvider, EquipmentDetailProvider, DecoratableItem {
	/**
	 * Indices 0 to 2 give the base, trim and crest textures separate colour slots.
	 */
	override val layers: List<TextureLayer> = listOf(
		IndexedColorLayer(rsmcRL("textures/models/armor/skill_cape/base.png"), 0),
		SkillCapeIconLayer,
		DecorationColorLayer(rsmcRL("textures/models/armor/skill_cape/trim.png"), 1),
		DecorationColorLayer(rsmcRL("textures/models/armor/skill_cape/crest.png"), 2)
	)

	override fun m_6787_(group: CreativeModeTab, list: NonNullList<ItemStack>) {
		// Adds nothing unless m_41389_ accepts the tab.
		if (!m_41389_(group)) return
		Skills.forEach { list.add(getItem(it)) }
	}

	override fun m_7626_(stack: ItemStack): Component {
		val displayName = stack.skill?.displayName
		return if (displayName != null) {
			// Uses the stack's translation key plus ".skill", with the skill name as argument;
			// stacks without a skill get the default name.
			TranslatableComponent("${stack.m_41778_()}.skill", displayName)
		} else super.m_7626_(stack)
	}

	override fun getEquipmentDetails(stack: ItemStack): EquipmentDetail? {
		val skill = stack.skill?.name
		// For example, decor holding "crest" gives the key "<registry name>.<skill name>.trimmed".
		val trimmed = if (stack.getDecor()?.let { it.m_128441_("trim") || it.m_128441_("crest") } == true) ".trimmed" else ""
		return registryName!!.let { rl -> EquipmentDetails["$rl.$skill$trimmed"] }
	}

	override fun isBookEnchantable(stack: ItemStack, book: ItemStack) = false

	/**
	 * Both checks compare by identity.
	 */
	fun matches(stack: ItemStack, skill: Skill): Boolean = stack.m_41720_() === this && stack.skill === skill
	fun getItem(skill: Skill): ItemStack = this.stack { plusAssign("skill", skill.name) }
}
