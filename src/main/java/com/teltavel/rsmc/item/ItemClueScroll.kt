package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// A clue scroll of a difficulty (tag "difficulty", as the clue drop tables write it)
class ItemClueScroll(properties: Properties) : Item(properties) {
    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) return
        difficulties.forEach { difficulty -> items.add(stack { plusAssign("difficulty", difficulty) }) }
    }

    override fun m_7626_(stack: ItemStack): Component {
        val difficulty = stack.m_41783_()?.getStringOrNull("difficulty") ?: return super.m_7626_(stack)
        return TranslatableComponent("${m_5671_(stack)}.$difficulty")
    }

    companion object {
        val difficulties = listOf("beginner", "easy", "medium", "hard", "elite", "master")
    }
}
