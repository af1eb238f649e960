/*
 * Declares the built-in skills of a data manager whose entries are Skill definitions, each
 * registered through a property delegate keyed by its name. Every skill carries a color pair, a
 * grid coordinate pair and a separate index, and two of them attach scripts. When the object
 * initializes, it also registers a built-in fighting styles guide whose skill requirements cover
 * the combat skills.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.api.data.builtinReference
import com.teltavel.rsmc.plugins.api.data.getValue
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.scripts.Constitution
import com.teltavel.rsmc.skill.scripts.Prayer
import com.teltavel.rsmc.skill.scripts.SkillScript
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack

object Skills : DataManager<Skill>(Skill.Def::class) {
    /**
     * Across these declarations the first coordinate runs from 0 to 2 and the second from 0 to 7,
     * while the index follows neither that order nor a contiguous range: ATTACK is 0, RANGED 1,
     * MAGIC 2 and STRENGTH 3.
     */
    val ATTACK by skill("attack", Colors.Skill.attack, 0 to 0, 0)
    val CONSTITUTION by skill("constitution", colors = Colors.Skill.constitution, coordinates = 1 to 0, index = 9, scripts = listOf(Constitution()))
    val MINING by skill("mining", Colors.Skill.mining, 2 to 0, 12)
    val STRENGTH by skill("strength", Colors.Skill.strength, 0 to 1, 3)
    val AGILITY by skill("agility", Colors.Skill.agility, 1 to 1, 25)
    val SMITHING by skill("smithing", Colors.Skill.smithing, 2 to 1, 15)
    val DEFENCE by skill("defence", Colors.Skill.defence, 0 to 2, 6)
    val HERBLORE by skill("herblore", Colors.Skill.herblore, 1 to 2, 17)
    val FISHING by skill("fishing", Colors.Skill.fishing, 2 to 2, 20)
    val RANGED by skill("ranged", Colors.Skill.ranged, 0 to 3, 1)
    val THIEVING by skill("thieving", Colors.Skill.thieving, 1 to 3, 27)
    val COOKING by skill("cooking", Colors.Skill.cooking, 2 to 3, 23)
    val PRAYER by skill("prayer", Colors.Skill.prayer, 0 to 4, 10, scripts = listOf(Prayer()))
    val CRAFTING by skill("crafting", Colors.Skill.crafting, 1 to 4, 21)
    val FIREMAKING by skill("firemaking", Colors.Skill.firemaking, 2 to 4, 16)
    val MAGIC by skill("magic", Colors.Skill.magic, 0 to 5, 2)
    val FLETCHING by skill("fletching", Colors.Skill.fletching, 1 to 5, 19)
    val WOODCUTTING by skill("woodcutting", Colors.Skill.woodcutting, 2 to 5, 13)
    val RUNECRAFTING by skill("runecrafting", Colors.Skill.runecrafting, 0 to 6, 26)
    val SLAYER by skill("slayer", Colors.Skill.slayer, 1 to 6, 24)
    val FARMING by skill("farming", Colors.Skill.farming, 2 to 6, 14)
    val CONSTRUCTION by skill("construction", Colors.Skill.construction, 0 to 7, 22)
    val HUNTER by skill("hunter", Colors.Skill.hunter, 1 to 7, 18)

    /**
     * Recomputed on every read; listOfNotNull drops any of the five that resolve to null, so the
     * list can hold fewer than five skills.
     */
    val combatSkills
        get() = listOfNotNull(ATTACK, STRENGTH, DEFENCE, RANGED, MAGIC)

    /**
     * Passes name both as the builtinReference key and as the Skill's own name, so a skill's key
     * and name always match.
     */
    private fun skill(
        name: String,
        colors: Pair<Int, Int>,
        coordinates: Pair<Int, Int>,
        index: Int,
        scripts: List<SkillScript> = emptyList(),
    ) =
        builtinReference(name) {
            Skill(name, colors, coordinates, index, scripts = scripts)
        }

    /**
     * Runs after the property initializers above, so combatSkills reads skills whose delegates
     * already exist.
     */
    init {
        Guides.builtin {
            this["fightingStyles"] =
                Guide(
                    TranslatableComponent("guide.combat.fighting_styles.title"),
                    ItemStackGuideIcon(ItemStack.f_41583_),
                    Tooltip.one(TranslatableComponent("guide.combat.fighting_styles.description")),
                    SkillRequirements {
                        // Each combat skill is added with the pair 0 to 0.0.
                        combatSkills.forEach {
                            it += 0 to 0.0
                        }
                    }
                )
        }
    }
}
