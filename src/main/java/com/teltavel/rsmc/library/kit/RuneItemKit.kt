/*
 * Defines a runecrafting material: a rune, a talisman that stacks to one, an orb, an altar block
 * built with this kit, and a ruins block. Its init registers crafting runes at the altar and a
 * second altar action for multiple runes, then records values. Tier 3 gives level 20, experience 9
 * and usage level 10.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockRuneAltar
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

class RuneItemKit(name: String, val tierValue: Double, val color: Int, val animaStonesRequired: Int = 1) :
    ItemKit(name, 1f / tierValue.toFloat()) {

    val level = levelForTier(tierValue)
    val exp = tierValue * 2.0 + 3.0
    val usageLevel = usageLevelForTier(tierValue)

    val rune by ItemLibrary.item("item_rune_$name") { Item(Item.Properties()) }
    val talisman by ItemLibrary.item("item_talisman_$name") { Item(Item.Properties().stacksTo(1)) }
    val orb by ItemLibrary.item("item_orb_$name") { Item(Item.Properties()) }
    val altar by ItemLibrary.block("block_rune_altar_$name") {
        // Hardness -1 makes the block unbreakable, and resistance 3600000 keeps explosions from
        // destroying it; the ruins below use the same settings.
        BlockRuneAltar(BlockBehaviour.Properties.of(Material.STONE).strength(-1.0f, 3600000.0f), this)
    }
    /** The ruins block placed in the world; its stored positions lead to the altar. */
    val ruins by ItemLibrary.block("block_ruins_$name") {
        Block(BlockBehaviour.Properties.of(Material.STONE).strength(-1.0f, 3600000.0f))
    }

    init {
        SkillActions.builtin {
            key("craftRune", altar).invoke {
                // Crafting needs the rune's level in Runecrafting and gives exp.
                requirements { Skills.RUNECRAFTING += level to exp }
            }
            // Runes per essence double at every multiple of the level needed (inferred)
            key("multipleRune", altar).invoke {
                // Twice the crafting level, capped at 99, with no experience: level 20 needs 40,
                // and level 60 needs 99.
                requirements { Skills.RUNECRAFTING += (level * 2).coerceAtMost(99) to 0.0 }
            }
        }
        ItemValues.builtin {
            // Tier 3 values a rune at 18, so the orb below comes to 180.
            rune += (tierValue * tierValue * 2).toInt()
            // An orb is worth ten of its runes (guess)
            orb += rune * 10
        }
    }
}
