/*
 * Keeps a stack of earlier screens, so a screen can be opened over the current one and the earlier
 * screen returned to later.
 */
package com.teltavel.rsmc.screen

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
object ScreenRecaller {
    private val screens = mutableListOf<Screen>()
    fun clear() {
        screens.clear()
    }

    fun storeScreen() {
        Minecraft.getInstance().screen?.let {
            screens.add(it)
        }
    }

    fun storeAndOpen(screen: Screen) {
        storeScreen()
        Minecraft.getInstance().setScreen(screen)
    }

    fun restoreScreen() {
        // Pops the most recently stored screen; when the stack is empty, null is passed to
        // setScreen.
        screens.removeLastOrNull().let {
            Minecraft.getInstance().setScreen(it)
        }
    }
}
