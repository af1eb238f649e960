/*
 * Tints experience lamp stacks per layer from the stack's tag, and returns 0 when the stack has no
 * tag or no color is found.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.getRgb
import com.teltavel.rsmc.item.ItemExperienceLamp
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.world.item.ItemStack

object ExperienceLampColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = stack.tag?.run {
        val skills = ItemExperienceLamp.getSkillsList(this)
        // With exactly one skill, that skill's colors decide the tint. Otherwise the tag string
        // "color" plus the layer is parsed, for example "color1" for layer 1.
        if (skills.size == 1) skills.first().colors.split(layer == 0)
        else getStringOrNull("color$layer")?.getRgb()
    } ?: 0
}
