/*
 * Registers the ancient curse prayer book and its curses into the plugin registries when the
 * plugin's setup runs. setup registers the book through BuiltinAncientCursesSetupClosure, then
 * fills the Prayers registry through the private addPrayer extension. addPrayer turns a short
 * argument list into a Prayer stored under its string key, and builds the translation keys and
 * icon path from that same key. Every curse carries the ANCIENT_CURSES constant as its book id,
 * which ties the entries to the book.
 */
package com.teltavel.rsmc.skill.prayer.curses

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.prayer.Prayer
import com.teltavel.rsmc.skill.prayer.PrayerScript
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.prayer.boost
import com.teltavel.rsmc.skill.prayer.curses.scripts.Deflect
import com.teltavel.rsmc.skill.prayer.curses.scripts.SoulSplit
import com.teltavel.rsmc.skill.prayer.curses.scripts.Wrath
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.teltavel.rsmc.skill.prayer.standard.scripts.Protect
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

class BuiltinAncientCurses : BuiltinPlugin {

    /**
     * Builds one Prayer and stores it under key with set, so the key has to match the translation
     * entries curse.<key>.name and curse.<key>.desc and the icon
     * rsmc:textures/prayer/curse/<key>.png. secondsPerPoint is passed to Prayer as its reciprocal:
     * 0.6 becomes about 1.67 and 0.2 becomes 5. A zero would give Infinity through Double division
     * rather than an exception. The type values used in this file are 1, 2, 4 and 8, plus 7, which
     * is the bitwise union of 1, 2 and 4.
     */
    private fun Prayers.addPrayer(
        key: String,
        type: Int,
        level: Int,
        secondsPerPoint: Double,
        overhead: Boolean = false,
        selfStats: Map<EquipmentStat, Modifier> = mapOf(),
        otherStats: Map<EquipmentStat, Modifier> = mapOf(),
        scripts: List<PrayerScript> = listOf(),
    ) {
        set(key, Prayer(
            key,
            TranslatableComponent("curse.$key.name"),
            TranslatableComponent("curse.$key.desc"),
            ANCIENT_CURSES,
            type,
            SkillRequirements {
                // The level argument becomes the Prayer skill requirement, paired with 0.0.
                plusAssign(Skills.PRAYER, level to 0.0)
            },
            selfStats = selfStats,
            otherStats = otherStats,
            (1 / secondsPerPoint), // 0.5 is 2 seconds per point
            overhead,
            ResourceLocation("rsmc", "textures/prayer/curse/$key.png"),
            scripts,
        ))
    }

    /**
     * Runs the two builtin registrations in order: first the prayer book, then all the curse
     * prayers.
     */
    override fun setup() {
        builtin(PrayerBooks, BuiltinAncientCursesSetupClosure)
        builtin(Prayers) {
            // The sap curses need levels 50 to 56 and pass 0.6, which becomes about 1.67. Each has
            // only an otherStats map with a -0.06 boost and no self bonus.
            addPrayer("sap_melee_accuracy", 1, 50, 0.6,
                otherStats = boost(Skills.ATTACK, -0.06)
            )
            addPrayer("sap_ranged_accuracy", 1, 51, 0.6,
                otherStats = boost(EquipmentStats.ranged.accuracy, -0.06))
            addPrayer("sap_magic_accuracy", 1, 52, 0.6,
                otherStats = boost(EquipmentStats.magic.accuracy, -0.06))
            addPrayer("sap_melee_power", 2, 53, 0.6,
                otherStats = boost(EquipmentStats.powerMelee, -0.06))
            addPrayer("sap_ranged_power", 2, 54, 0.6,
                otherStats = boost(EquipmentStats.powerRanged, -0.06))
            addPrayer("sap_magic_power", 2, 55, 0.6,
                otherStats = boost(EquipmentStats.powerMagic, -0.06))
            addPrayer("sap_defence", 4, 56, 0.6,
                otherStats = boost(Skills.DEFENCE, -0.06))
            // The deflect curses are the only ones here marked overhead. Each pairs a Protect
            // script with a Deflect script for the same combat type, and passes 0.4, which becomes
            // 2.5.
            addPrayer("deflect_magic", 8, 65, 0.4, true,
                scripts = listOf(
                    Protect(CombatTypes.magic),
                    Deflect(CombatTypes.magic, 0.2, 0.5)
                )
            )
            addPrayer("deflect_ranged", 8, 68, 0.4, true,
                scripts = listOf(
                    Protect(CombatTypes.ranged),
                    Deflect(CombatTypes.ranged, 0.2, 0.5)
                )
            )
            addPrayer("deflect_melee", 8, 71, 0.4, true,
                scripts = listOf(
                    Protect(CombatTypes.melee),
                    Deflect(CombatTypes.melee, 0.2, 0.5)
                )
            )
            // Leech curses combine a +0.05 selfStats boost with a -0.09 otherStats boost on the
            // same stat. They need levels 74 to 80 and pass 0.3, which becomes about 3.33.
            addPrayer("leech_melee_accuracy", 1, 74, 0.3,
                selfStats = boost(Skills.ATTACK, 0.05),
                otherStats = boost(Skills.ATTACK, -0.09)
            )
            addPrayer("leech_ranged_accuracy", 1, 75, 0.3,
                selfStats = boost(EquipmentStats.ranged.accuracy, 0.05),
                otherStats = boost(EquipmentStats.ranged.accuracy, -0.09))
            addPrayer("leech_magic_accuracy", 1, 76, 0.3,
                selfStats = boost(EquipmentStats.magic.accuracy, 0.05),
                otherStats = boost(EquipmentStats.magic.accuracy, -0.09))
            addPrayer("leech_melee_power", 2, 77, 0.3,
                selfStats = boost(EquipmentStats.powerMelee, 0.05),
                otherStats = boost(EquipmentStats.powerMelee, -0.09))
            addPrayer("leech_ranged_power", 2, 78, 0.3,
                selfStats = boost(EquipmentStats.powerRanged, 0.05),
                otherStats = boost(EquipmentStats.powerRanged, -0.09))
            addPrayer("leech_magic_power", 2, 79, 0.3,
                selfStats = boost(EquipmentStats.powerMagic, 0.05),
                otherStats = boost(EquipmentStats.powerMagic, -0.09))
            addPrayer("leech_defence", 4, 80, 0.3,
                selfStats = boost(Skills.DEFENCE, 0.05),
                otherStats = boost(Skills.DEFENCE, -0.09))
            // Wrath and soul split rely on their scripts alone, so both stat maps keep their empty
            // defaults. Their rates are 0.3 and 0.2.
            addPrayer("wrath", 8, 89, 0.3,
                scripts = listOf(
                    Wrath(3.0, 2.0)
                )
            )
            addPrayer("soul_split", 8, 92, 0.2,
                scripts = listOf(
                    SoulSplit(0.1, 0.02)
                )
            )
            // boost is given a list of skills here, so one call covers several stats.
            // listOfNotNull drops any null entry before the call.
            val turmoilSelfStats = boost(listOfNotNull(
                Skills.ATTACK,
                Skills.STRENGTH,
                Skills.DEFENCE,
            ), 0.1)
            // Turmoil, anguish and torment share one shape: +0.1 for self and -0.12 for the other
            // side, level 95, type 7, and 0.2, which becomes 5. They differ only in the combat
            // skill paired with DEFENCE.
            addPrayer("turmoil", 7, 95, 0.2,
                selfStats = turmoilSelfStats,
                otherStats = boost(listOfNotNull(
                    Skills.ATTACK,
                    Skills.STRENGTH,
                    Skills.DEFENCE,
                ), -0.12)
            )
            val angushSelfStats = boost(listOfNotNull(
                Skills.RANGED,
                Skills.DEFENCE,
            ), 0.1)
            addPrayer("anguish", 7, 95, 0.2,
                selfStats = angushSelfStats,
                otherStats = boost(listOfNotNull(
                    Skills.RANGED,
                    Skills.DEFENCE,
                ), -0.12)
            )
            val tormentSelfStats = boost(listOfNotNull(
                Skills.MAGIC,
                Skills.DEFENCE,
            ), 0.1)
            addPrayer("torment", 7, 95, 0.2,
                selfStats = tormentSelfStats,
                otherStats = boost(listOfNotNull(
                    Skills.MAGIC,
                    Skills.DEFENCE,
                ), -0.12)
            )
            // The level 100 trio is built the same way with +0.12 and -0.15 boosts, and passes
            // 0.15, which becomes about 6.67.
            val malevolenceSelfStats = boost(listOfNotNull(
                Skills.ATTACK,
                Skills.STRENGTH,
                Skills.DEFENCE,
            ), 0.12)
            addPrayer("malevolence", 7, 100, 0.15,
                selfStats = malevolenceSelfStats,
                otherStats = boost(listOfNotNull(
                    Skills.ATTACK,
                    Skills.STRENGTH,
                    Skills.DEFENCE,
                ), -0.15)
            )
            val desolationSelfStats = boost(listOfNotNull(
                Skills.RANGED,
                Skills.DEFENCE,
            ), 0.12)
            addPrayer("desolation", 7, 100, 0.15,
                selfStats = desolationSelfStats,
                otherStats = boost(listOfNotNull(
                    Skills.RANGED,
                    Skills.DEFENCE,
                ), -0.15)
            )
            val afflictionSelfStats = boost(listOfNotNull(
                Skills.MAGIC,
                Skills.DEFENCE,
            ), 0.12)
            addPrayer("affliction", 7, 100, 0.15,
                selfStats = afflictionSelfStats,
                otherStats = boost(listOfNotNull(
                    Skills.MAGIC,
                    Skills.DEFENCE,
                ), -0.15)
            )
        }
    }

    /**
     * Adds no properties of its own and only hands the map to the BuiltinPlugin default.
     */
    override fun bindSharedProperties(properties: MutableMap<String, Any>) {
        super.bindSharedProperties(properties)
    }

    companion object {
        /**
         * Used as the book id for every Prayer that addPrayer builds.
         */
        private const val ANCIENT_CURSES = "ancientCurses"
    }
}
