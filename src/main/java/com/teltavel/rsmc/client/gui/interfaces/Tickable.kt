package com.teltavel.rsmc.client.gui.interfaces

/** Something on a screen that is ticked with it (ScreenModConfig ticks its options and widgets). */
interface Tickable {
    fun tick()
}
