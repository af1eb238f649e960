package com.teltavel.rsmc.client.gui.widgets

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.OptionsList

/** The options list of the mod's config screens: one full-width row per option. */
class WidgetOptionsListEx(mc: Minecraft, width: Int, height: Int, top: Int, bottom: Int, itemHeight: Int) :
    OptionsList(mc, width, height, top, bottom, itemHeight)
