/*
 * Shows MobVariant entries in a scrolling list, each labelled with its name. Clicking an entry
 * with any mouse button opens a MobVariantScreen for it through ScreenRecaller.storeAndOpen.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.mobvariant.bestiary.MobVariantScreen
import com.teltavel.rsmc.screen.ScreenRecaller
import com.teltavel.rsmc.screen.scrolling.SimpleScrollingElementRenderer

import net.minecraft.network.chat.TextComponent

class MobVariantProcessor(availableWidth: Int) :
    SimpleScrollingElementRenderer<MobVariant>(availableWidth, { TextComponent(it.name) }) {
    // The button argument is ignored, so every click on an element opens the same screen.
    override fun onClick(element: MobVariant, button: Int) {
        ScreenRecaller.storeAndOpen(MobVariantScreen(element))
    }
}
