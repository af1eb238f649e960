/*
 * Adds BuiltinPotionsSetupClosure to Ingredients and BuiltinPotionsSetupClosure2 to PotionEffects
 * as builtin blocks, run on every load.
 */
package com.teltavel.rsmc.plugins.builtin.potions

import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.herblore.data.Ingredients

class BuiltinPotions : BuiltinPlugin {
    override fun setup() {
        builtin(Ingredients, BuiltinPotionsSetupClosure)
        builtin(PotionEffects, BuiltinPotionsSetupClosure2)
    }
}
