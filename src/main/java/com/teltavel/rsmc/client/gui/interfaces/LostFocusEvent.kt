package com.teltavel.rsmc.client.gui.interfaces

/** Told when the screen it is on closes (ScreenModConfig), e.g. to store what was typed. */
interface LostFocusEvent {
    fun lostFocus()
}
