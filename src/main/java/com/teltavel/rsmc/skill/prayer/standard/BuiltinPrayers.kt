/*
 * Registers the standard prayer set as builtin data. setup first passes BuiltinPrayersSetupClosure
 * to PrayerBooks.builtin, then calls the private register extension once per prayer inside a
 * Prayers.builtin block. register expands a short argument list into a full Prayer. It derives the
 * translation keys and texture path from the id, ties the prayer to the STANDARD book, wraps the
 * level in a prayer skill requirement and inverts the drain effectiveness.
 */
package com.teltavel.rsmc.skill.prayer.standard

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.prayer.Prayer
import com.teltavel.rsmc.skill.prayer.PrayerScript
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.prayer.boost
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.teltavel.rsmc.skill.prayer.standard.scripts.Preserve
import com.teltavel.rsmc.skill.prayer.standard.scripts.Protect
import com.teltavel.rsmc.skill.prayer.standard.scripts.RapidHeal
import com.teltavel.rsmc.skill.prayer.standard.scripts.RapidRestore
import com.teltavel.rsmc.skill.prayer.standard.scripts.Redemption
import com.teltavel.rsmc.skill.prayer.standard.scripts.Retribution
import com.teltavel.rsmc.skill.prayer.standard.scripts.Smite

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

class BuiltinPrayers : BuiltinPlugin {

    /**
     * Declared on Prayers so the unqualified calls inside the Prayers.builtin block resolve
     * against that block's receiver. The defaults give a prayer no head icon, no stat effects and
     * no scripts.
     */
    private fun Prayers.register(
        id: String,
        group: Int,
        level: Int,
        drainEffectiveness: Double,
        headIcon: Boolean = false,
        effects: Map<EquipmentStat, Modifier> = mapOf(),
        scripts: List<PrayerScript> = listOf()
    ) {
        // Stores the prayer under its id and reuses that id in the keys prayer.<id>.name and
        // prayer.<id>.desc and in the rsmc texture path, so renaming an id changes all three.
        // drainEffectiveness is inverted before storing: 1.2 stores about 0.833 and 0.15 stores
        // about 6.67. A smaller argument therefore stores a larger value, and 0.0 would store
        // Infinity because this is Double division. The map after effects is always empty here.
        this[id] = Prayer(
            id,
            TranslatableComponent("prayer.$id.name"),
            TranslatableComponent("prayer.$id.desc"),
            STANDARD,
            group,
            SkillRequirements {
                // Pairs the required prayer level with 0.0.
                Skills.PRAYER += level to 0.0
            },
            effects,
            mapOf(),
            1 / drainEffectiveness,
            headIcon,
            ResourceLocation("rsmc", "textures/prayer/standard/$id.png"),
            scripts
        )
    }

    override fun setup() {
        // The book registration runs before any prayer is added.
        PrayerBooks.builtin(BuiltinPrayersSetupClosure)

        // Arguments are id, group, required level and drain effectiveness. Attack uses group 1,
        // strength 2, ranged and magic 3, defence 4, and chivalry through augury 7. The protect
        // prayers, retribution, redemption and smite use 8, while rapid restore, rapid heal and
        // preserve use 0.
        Prayers.builtin {
            // Single-skill boosts come in three tiers: low adds 0.05, med 0.1 and high 0.15.
            register("defence_low", 4, 1, 1.2, effects = boost(Skills.DEFENCE, 0.05))
            register("strength_low", 2, 4, 1.2, effects = boost(Skills.STRENGTH, 0.05))
            register("attack_low", 1, 7, 1.2, effects = boost(Skills.ATTACK, 0.05))
            register("ranged_low", 3, 8, 1.2, effects = boost(Skills.RANGED, 0.05))
            register("magic_low", 3, 9, 1.2, effects = boost(Skills.MAGIC, 0.05))

            register("defence_med", 4, 10, 0.6, effects = boost(Skills.DEFENCE, 0.1))
            register("strength_med", 2, 13, 0.6, effects = boost(Skills.STRENGTH, 0.1))
            register("attack_med", 1, 16, 0.6, effects = boost(Skills.ATTACK, 0.1))
            register("rapid_restore", 0, 19, 3.6, scripts = listOf(RapidRestore()))
            register("rapid_heal", 0, 22, 1.8, scripts = listOf(RapidHeal()))
            register("ranged_med", 3, 26, 0.6, effects = boost(Skills.RANGED, 0.1))
            register("magic_med", 3, 27, 0.6, effects = boost(Skills.MAGIC, 0.1))

            register("defence_high", 4, 28, 0.3, effects = boost(Skills.DEFENCE, 0.15))
            register("strength_high", 2, 31, 0.3, effects = boost(Skills.STRENGTH, 0.15))
            register("attack_high", 1, 34, 0.3, effects = boost(Skills.ATTACK, 0.15))

            // Each protect prayer shows a head icon and differs only in the combat type given to
            // Protect.
            register("magic_protect", 8, 37, 0.3, headIcon = true, scripts = listOf(Protect(CombatTypes.magic)))
            register("ranged_protect", 8, 40, 0.3, headIcon = true, scripts = listOf(Protect(CombatTypes.ranged)))
            register("melee_protect", 8, 43, 0.3, headIcon = true, scripts = listOf(Protect(CombatTypes.melee)))

            register("ranged_high", 3, 44, 0.3, effects = boost(Skills.RANGED, 0.15))
            register("magic_high", 3, 45, 0.3, effects = boost(Skills.MAGIC, 0.15))

            register("retribution", 8, 46, 1.2, headIcon = true, scripts = listOf(Retribution(3.0, 0.25)))
            register("redemption", 8, 49, 0.6, headIcon = true, scripts = listOf(Redemption(0.1, 0.25)))
            register("smite", 8, 52, 0.2, headIcon = true, scripts = listOf(Smite()))
            register("preserve", 0, 55, 1.8, headIcon = false, scripts = listOf(Preserve()))
            // The list form of boost applies one fraction to every listed skill, here 0.2 to each
            // of three.
            register("chivalry", 7, 60, 0.2, headIcon = false, effects = boost(listOf(Skills.ATTACK, Skills.STRENGTH, Skills.DEFENCE), 0.2))
            register("piety", 7, 70, 0.15, headIcon = false, effects = boost(listOf(Skills.ATTACK, Skills.STRENGTH, Skills.DEFENCE), 0.25))
            register("rigour", 7, 74, 0.15, headIcon = false, effects = boost(listOf(Skills.RANGED, Skills.DEFENCE), 0.25))
            register("augury", 7, 77, 0.15, headIcon = false, effects = boost(listOf(Skills.MAGIC, Skills.DEFENCE), 0.25))
        }
    }

    companion object {
        /**
         * This is the book id that register gives every prayer. The texture path writes standard
         * on its own, so changing this constant does not move the textures.
         */
        const val STANDARD = "standard"
    }

}
