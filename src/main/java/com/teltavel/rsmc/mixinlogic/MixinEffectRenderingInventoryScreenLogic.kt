@file:JvmName("MixinEffectRenderingInventoryScreenLogic")

package com.teltavel.rsmc.mixinlogic

import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.InventoryScreen

// Moves the position left by 186 while the recipe book is open on a wide enough inventory screen.
private fun getI(screen: Screen, leftPos: Int) = leftPos - ((screen as? InventoryScreen)
    ?.let { it.m_5564_().m_100385_() && it.f_96543_ >= 379 }
    ?.takeIf { it }
    ?.let { 186 }
    ?: 0)

fun modifyI(screen: Screen, leftPos: Int) = getI(screen, leftPos).let {
    it - if (it < 120) 34 else 122
}

fun modifyJ(screen: Screen, leftPos: Int) = getI(screen, leftPos)

fun canSeeEffects(screen: Screen, leftPos: Int) = getI(screen, leftPos) >= 32
