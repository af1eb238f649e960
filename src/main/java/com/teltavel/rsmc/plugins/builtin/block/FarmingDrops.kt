/*
 * Fills the builtin drop tables with farming drops when the plugin's setup runs. Crops, herbs and
 * seaweed go through makeForCrop, which joins an ExtraCompostDrop of the harvest with a weighted
 * seed table and wraps both, via scripts, in an ExpPerItem script that grants farming experience.
 * Fruits and berries go through makeForPick instead. That method gives the full plant block the
 * harvest under the same kind of script, and gives the picked plant block only a chance of a seed.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.PickablePlant
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block

class FarmingDrops : BuiltinPlugin {

    /**
     * Writes two separate entries, one keyed by the full block and one by the picked block, so
     * picking and harvesting roll different tables.
     */
    private fun <T> makeForPick(tables: DropTables, kit: T, xp: Double, plant: PickablePlant) where T : ItemKit, T : SeedProvider, T : HarvestProvider {
        tables[plant.full.get()] = kit.harvest.drops(
            scripts = listOf(
                ExpPerItem(
                    kit.harvest,
                    SkillRequirements {
                        Skills.FARMING += 0 to xp
                    })
            ))
        tables(plant.picked.get()) {
            // Weights 14 to 1 give a seed on about one roll in 15 and nothing otherwise.
            weighted(EMPTY_DROP, 14f)
            weighted(kit.seed, 1f)
        }
    }

    /**
     * The defaults for lives, base, div, min and max are passed unchanged to ExtraCompostDrop, and
     * setup overrides some of them per plant family.
     */
    private fun <T> makeForCrop(
        tables: DropTables,
        kit: T,
        xp: Double,
        plant: Block,
        lives: Int = 3,
        base: Double = 5.0,
        div: Double = 100.0,
        min: Double = 0.45,
        max: Double = 0.9
    ) where T : SeedProvider, T : HarvestProvider {
        val script = scripts(
            listOf(
                ExtraCompostDrop(kit.harvest, lives, base, div, min, max).drops(),
                dropTable {
                    weighted(EMPTY_DROP, 4f)
                    // Out of a total weight of 9, this gives no seed with 4/9, one seed with 4/9
                    // and two seeds with 1/9.
                    weighted(kit.seed.drops(1), 4f)
                    weighted(kit.seed.drops(2), 1f)
                }.drops()
            ), kit.harvest, xp
        )
        tables[plant] = script
    }

    /**
     * The farming experience script is attached to the combined list, not to each of its drops.
     */
    private fun scripts(
        list: List<Drop>,
        harvest: Item,
        xp: Double
    ) = list.drops(
        scripts = listOf(
            ExpPerItem(
                harvest,
                SkillRequirements {
                    Skills.FARMING += 0 to xp
                })
        )
    )

    override fun setup() {
        DropTables.builtin {
            val tables = this
            ItemLibrary.Crop.forEach {
                // Crops lower base to 2.0 and narrow min and max to 0.3 and 0.6, while herbs only
                // lower base to 3.0 and min to 0.25.
                makeForCrop(tables, it, it.experience, it.plant, base = 2.0, min = 0.3, max = 0.6)
            }
            ItemLibrary.Herb.forEach {
                makeForCrop(tables, it, it.experience, it.plant, base = 3.0, min = 0.25)
            }
            with(ItemLibrary.seaweed) {
                makeForCrop(tables, this, experience, plant)
            }
            ItemLibrary.Fruit.forEach {
                // Picked plants get half the kit's experience, so 10.0 becomes 5.0.
                makeForPick(tables, it, it.experience / 2, it.plants)
            }
            ItemLibrary.Berry.forEach {
                makeForPick(tables, it, it.experience / 2, it.plants)
            }
        }
    }
}
