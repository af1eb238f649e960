/*
 * Tints skill capes per layer. Layer 1 uses the trim color and layer 2 the crest color when they
 * are set. Every other case falls back to the paint color, then the skill's first color, then 0.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.color
import com.teltavel.rsmc.item.crest
import com.teltavel.rsmc.item.paint
import com.teltavel.rsmc.item.skill
import com.teltavel.rsmc.item.trim
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

object SkillCapeColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = stack.run {
        (skill?.colors?.first ?: 0).run {
            // Paint replaces the skill's own color as the base for every layer.
            paint?.color ?: this
        }.let { defaultColor ->
            when (layer) {
                1 -> trim?.color
                2 -> crest?.color
                else -> null
            } ?: defaultColor
        }
    }
}
