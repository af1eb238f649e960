/*
 * Configures the piglin as a built-in plugin. Setup registers a piglin variant with three skill
 * values, a full set of highland leather armour, a mithril throwing knife in the main hand and a
 * leather buckler in the off hand. It then fills the drop table named "piglin". The variant and
 * the table both use the companion's single BasicDrops instance, which is what ties the piglin to
 * the drops that the second block defines.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.BuiltinDropTables
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class Piglin : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            EntityType.PIGLIN {
                skills {
                    plusAssign(Skills.CONSTITUTION, 50)
                    plusAssign(Skills.RANGED, 30)
                    plusAssign(Skills.DEFENCE, 30)
                }

                // The leather set is read once so the four armour slots and the off-hand buckler
                // all come from the same highland set.
                val leather = ItemLibrary.Leather.highland
                equipment {
                    plusAssign(RSMCEquipmentSlot.FEET, leather.boots.getStack())
                    plusAssign(RSMCEquipmentSlot.LEGS, leather.legs.getStack())
                    plusAssign(RSMCEquipmentSlot.CHEST, leather.chest.getStack())
                    plusAssign(RSMCEquipmentSlot.HEAD, leather.cowl.getStack())
                }
                hands {
                    plusAssign(InteractionHand.MAIN_HAND, ItemLibrary.Metal.mithril.throwingKnife.getStack())
                    plusAssign(InteractionHand.OFF_HAND, leather.buckler.getStack())
                }

                // Hands the variant the shared companion table, which the drops block below fills;
                // a hard clue drop is also added.
                basicDrops(drops)
                drop("clue.hard")
            }
        }

        drops {
            // The cast requires the small-bones item to be an ItemRemains; any other type throws
            // ClassCastException during setup.
            val remains = ItemLibrary.smallBones.get() as ItemRemains
            set(primary, remains.getItem(4.5, EntityType.PIGLIN))
            invoke(secondary) {
                // Each common leather armour piece has weight 5, against 1 for each highland
                // piece.
                ItemLibrary.Leather.common.armorItems.forEach { it.weighted(5f) }
                ItemLibrary.Leather.highland.armorItems.forEach { it.weighted(1f) }

                // The throwing-knife quantity ranges narrow and their weights fall from iron (10)
                // to adamant (2).
                ItemLibrary.Metal.iron.throwingKnife.drops(5, 15).weighted(10f)
                ItemLibrary.Metal.steel.throwingKnife.drops(5, 10).weighted(5f)
                ItemLibrary.Metal.mithril.throwingKnife.drops(2, 5).weighted(3f)
                ItemLibrary.Metal.adamant.throwingKnife.drops(1, 3).weighted(2f)

                ItemLibrary.Ore.iron.getSpirits().weighted(2f)
                ItemLibrary.Ore.coal.getSpirits().weighted(2f)
                ItemLibrary.Ore.mithril.getSpirits().weighted(1f)

                ItemLibrary.Rune.chaos.rune.drops(8).weighted(1f)
                ItemLibrary.Rune.cosmic.rune.drops(4).weighted(1f)
                ItemLibrary.Rune.nature.rune.drops(12).weighted(1f)
                ItemLibrary.Rune.law.rune.drops(4).weighted(1f)

                // At 45, coins have the largest weight of any single entry in this pool.
                ItemLibrary.coin.drops(15, 50).weighted(45f)

                BuiltinDropTables.apply {
                    GRIMY_HERBS.weighted(10f)
                    GEMS.weighted(1f)
                }

                // The recycler entry is passed unique = true, unlike every other entry here.
                ItemLibrary.recycler.get().drops(unique = true).weighted(1f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("piglin")
    }
}
