/*
 * Sets up the black demon's combat stats, slash melee style, drop table, elite clue drop and
 * slayer task, and fills that drop table. setup does this in one pass through three builtin
 * registration blocks. The mob variant gets the companion drops object before the last block fills
 * it, so both use the same table instance. One helper builds the dark grey ashes item, which
 * serves as the slayer task item and as the primary drop.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether.demon

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ResourceSpiritProvider
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import java.awt.Color

class BlackDemon: BuiltinPlugin {

    companion object {
        /**
         * Kept in the companion so that basicDrops in the variant and the drops block at the end
         * of setup share the one black_demon table.
         */
        val drops = BasicDrops("black_demon")
    }

    /**
     * Casts the small ashes library item to ItemRemains, which throws a ClassCastException if it
     * is another type, then builds an item from 65.0, the black demon entity type and the RGB int
     * of Color(50, 50, 50).
     */
    private fun getBlackDemonAshes() = (ItemLibrary.smallAshes.get() as ItemRemains)
        .getItem(65.0, EntityLibrary.blackDemon.entityType.get(), Color(50, 50, 50).rgb)

    override fun setup() {
        MobVariants.builtin {
            EntityLibrary.blackDemon.entityType {
                skills {
                    Skills.CONSTITUTION += 157
                    Skills.ATTACK += 145
                    Skills.STRENGTH += 148
                    Skills.DEFENCE += 152
                }

                meleeType = MeleeType.SLASH

                basicDrops(drops)

                drop("clue.elite")
            }
        }

        SlayerTasks.builtin {
            // Matches any variant of the black demon entity type, with a single Combat(80) entry
            // in the last list.
            this["blackDemons"] = SlayerTask.anyVariant(
                "Black Demons",
                getBlackDemonAshes(),
                listOf(EntityLibrary.blackDemon.entityType.get()),
                listOf(
                    Combat(80)
                )
            )
        }

        drops {
            this[primary] = getBlackDemonAshes()
            // The weights in this block add up to 128, and the five coin entries make up 57 of
            // that.
            invoke(secondary) {
                ItemLibrary.Metal.black.sword.weighted(4.0f)
                ItemLibrary.Metal.steel.battleaxe.weighted(3.0f)
                ItemLibrary.Metal.black.hatchet.weighted(2.0f)
                ItemLibrary.Metal.adamant.shield.weighted(1.0f)
                ItemLibrary.Metal.rune.helmet.weighted(1.0f)
                ItemLibrary.Metal.rune.chainmail.weighted(1.0f)
                ItemLibrary.Metal.adamant.bar.weighted(2.0f)
                ItemLibrary.Rune.air.rune.drops(50).weighted(8.0f)
                ItemLibrary.Rune.chaos.rune.drops(10).weighted(7.0f)
                ItemLibrary.Rune.blood.rune.drops(7).weighted(4.0f)
                ItemLibrary.Rune.fire.rune.drops(37).weighted(1.0f)
                ItemLibrary.Rune.law.rune.drops(3).weighted(1.0f)

                ItemLibrary.coin.drops(132).weighted(37.0f)
                ItemLibrary.coin.drops(30).weighted(7.0f)
                ItemLibrary.coin.drops(44).weighted(6.0f)
                ItemLibrary.coin.drops(220).weighted(6.0f)
                ItemLibrary.coin.drops(460).weighted(1.0f)

                (ItemLibrary.Potion.dose3.get() as ItemPotion).makePotion(
                    ItemLibrary.Fruit.banana.liquid,
                    ItemLibrary.Herb.ranarr.clean,
                    ItemLibrary.Berry.whiteberry.harvest,
                ).weighted(1.0f)
                (ItemLibrary.Fish.lobster as ResourceSpiritProvider).getSpirits().weighted(3.0f)
                "mob.grimyHerbs".weighted(23.0f)
                "mob.rare".weighted(1.0f)
                "mob.gems".weighted(5.0f)
                "mob.demon".weighted(3.0f)
            }
        }
    }


}
