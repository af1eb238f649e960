/*
 * Handles a key-input event by checking three static Screen conditions and, when all hold, passing
 * a new client ScreenModConfig to m_91152_ on InputEventHandler.mc.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.screen.config.ScreenModConfig
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.event.InputEvent.KeyInputEvent

/**
 * A singleton function object, so callers can hold it as a plain (KeyInputEvent) -> Unit value.
 */
internal object InputEventHandlerClosure9 : (KeyInputEvent) -> Unit {
    override fun invoke(it: KeyInputEvent) {
        // Opens the client config screen for this modifier combination
        if (!Screen.m_96638_() && !Screen.m_96639_() && Screen.m_96637_()) {
            // Builds a fresh screen on each matching event, titled by a translation key and given
            // the CLIENT_OPTIONS list.
            InputEventHandler.mc.m_91152_(ScreenModConfig(TranslatableComponent("gui.ui.config.client"), ScreenModConfig.CLIENT_OPTIONS, null))
        }
    }
}
