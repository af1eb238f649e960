/*
 * Turns lists of drops into drop guides and opens them in the default scrolling list screen, using
 * either weighted chances or a flat 100%.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.screen.scrolling.ScrollingListScreen
import com.teltavel.rsmc.util.Weighted
import net.minecraft.network.chat.Component

object NamedDropsHelper {

    fun openWeightedDropsScreen(title: Component, list: List<Weighted<Drop>>) {
        // Weights 1 and 3 sum to 4 here, so the two guides show chances of 25% and 75%.
        val totalWeight = list.fold(0f) { sum, weighted -> sum + weighted.weight }
        openDropsScreen(title, list) { DropGuide.weighted(it, totalWeight) }
    }

    fun openUnweightedDropsScreen(title: Component, list: List<Drop>) {
        openDropsScreen(title, list) { DropGuide.unweighted(it) }
    }

    /**
     * Every element is mapped to a guide before the screen opens.
     */
    fun <T> openDropsScreen(title: Component, list: List<T>, transform: (T) -> DropGuide) {
        ScrollingListScreen.openDefault(title, DropGuideProcessor, list.map(transform))
    }

}
