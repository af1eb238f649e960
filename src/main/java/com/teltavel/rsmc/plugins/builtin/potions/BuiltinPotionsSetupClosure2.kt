/*
 * Registers the potion effects, each under a string key with display text and the script object
 * that runs it. The six restore and cure effects are added by literal key, then one BoostSkill per
 * remaining skill, keyed by the skill's name, which is how skill-named ingredient effects from
 * BuiltinPotionsSetupClosure find their potion.
 */
package com.teltavel.rsmc.plugins.builtin.potions

import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.plugins.builtin.potions.scripts.BoostSkill
import com.teltavel.rsmc.plugins.builtin.potions.scripts.CurePoison
import com.teltavel.rsmc.plugins.builtin.potions.scripts.GrowPlant
import com.teltavel.rsmc.plugins.builtin.potions.scripts.PlantCure
import com.teltavel.rsmc.plugins.builtin.potions.scripts.RestoreHealth
import com.teltavel.rsmc.plugins.builtin.potions.scripts.RestorePrayer
import com.teltavel.rsmc.plugins.builtin.potions.scripts.RestoreStamina
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.chat.TextComponent

object BuiltinPotionsSetupClosure2: (PotionEffects, Map<String, Any>) -> Unit {
    override fun invoke(builtin: PotionEffects, options: Map<String, Any>) {
        builtin.add("antipoison", TextComponent("Antipoison"), CurePoison())
        builtin.add("plantCure", TextComponent("Plant Cure"), PlantCure())
        builtin.add("growPlant", TextComponent("Grow Plant"), GrowPlant())
        builtin.add("restoreHealth", TextComponent("Health Restore"), RestoreHealth())
        builtin.add("restorePrayer", TextComponent("Prayer Restore"), RestorePrayer())
        builtin.add("restoreStamina", TextComponent("Stamina Restore"), RestoreStamina())

        // Every other skill gets a boost potion
        Skills.filter {
            // Herblore, Constitution and Prayer get no boost entry, so an ingredient keyed by one
            // of their names would find no boost effect; Prayer has the separate restorePrayer
            // entry.
            it != Skills.HERBLORE && it != Skills.CONSTITUTION && it != Skills.PRAYER
        }.forEach {
            builtin.add(it.name, it.displayName, BoostSkill(it))
        }
    }
}
