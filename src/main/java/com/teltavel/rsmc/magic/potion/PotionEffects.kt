/*
 * A registry of potion effects loaded from "potions" definitions; add registers a single-script
 * effect from code.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.plugins.api.data.DataManager
import net.minecraft.network.chat.Component

object PotionEffects: DataManager<PotionEffect>(PotionEffect.Def::class, listOf("potions")) {
    fun add(id: String, displayName: Component, script: PotionScript) {
        this[id] = PotionEffect(displayName, listOf(script))
    }
}
