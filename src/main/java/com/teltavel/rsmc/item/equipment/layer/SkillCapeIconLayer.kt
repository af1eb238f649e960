/*
 * Chooses the icon texture of a skill cape layer from the skill named on the stack, falling back
 * to Textures.missing.
 */
package com.teltavel.rsmc.item.equipment.layer

import com.teltavel.rsmc.client.Textures
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.color.item.ItemColors
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

object SkillCapeIconLayer : TextureLayer {
    override fun getTexture(entity: LivingEntity, stack: ItemStack): ResourceLocation {
        val tag = stack.m_41783_()
        // A null at any step (no tag, no skill string, unknown skill, no icon) yields
        // Textures.missing. Only a found icon goes through checkAndLoad before it is returned.
        return tag
            ?.m_128461_("skill")
            ?.let { Skills[it] }
            ?.icon
            ?.also { Textures.checkAndLoad(it) }
            ?: Textures.missing
    }
}
