package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

/**
 * An item icon with the title its guide shows (by default the item's name).
 */
class TitledIcon(itemStack: ItemStack, val title: Component = itemStack.hoverName) : ItemStackGuideIcon(itemStack)
