/*
 * Defines the lesser demon as a built-in plugin. setup() registers its combat stats and drop hooks
 * as a mob variant, registers a slayer task that counts kills of that entity type, and fills its
 * primary and secondary drop tables. The companion's BasicDrops instance is handed to the variant
 * through basicDrops, so the variant and the drop-table setup share one object.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether.demon

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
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
import net.minecraft.world.item.ItemStack

class LesserDemon : BuiltinPlugin {

    /**
     * Builds a new ashes stack tied to the lesser demon entity type on each call. It is called
     * twice: once for the slayer task's display item and once for the primary drop.
     */
    private fun getLesserDemonAshes(): ItemStack = ItemLibrary.smallAshes.get().getItem(25.0, EntityLibrary.lesserDemon.entityType.get(), Color(150, 50, 50).rgb)

    override fun setup() {
        MobVariants.builtin {
            EntityLibrary.lesserDemon.entityType {
                // with(Skills) brings CONSTITUTION, ATTACK and the other skill constants into
                // scope, so the skills block can name them without a prefix.
                with(Skills) {
                    skills {
                        plusAssign(CONSTITUTION, 79)
                        plusAssign(ATTACK, 68)
                        plusAssign(STRENGTH, 70)
                        plusAssign(DEFENCE, 71)
                    }
                }

                meleeType = MeleeType.SLASH

                // Links this variant to the companion's BasicDrops, the same object whose tables
                // are filled in below.
                basicDrops(drops)
                drop("clue.hard")
            }
        }

        // Registers the task under the key "lesserDemons". Only the one listed entity type counts
        // toward it, and Combat(60) is its requirement.
        SlayerTasks.builtin {
            set(
                "lesserDemons",
                SlayerTask.anyVariant(
                    "Lesser Demons",
                    this@LesserDemon.getLesserDemonAshes(),
                    listOf(EntityLibrary.lesserDemon.entityType.get()),
                    listOf(Combat(60))
                )
            )
        }

        drops { dropTables ->
            dropTables.set(primary, this@LesserDemon.getLesserDemonAshes())
            // The weights in this table add up to 128. For example, the 120-coin entry holds 39 of
            // those 128.
            dropTables(secondary) {
                weighted(ItemLibrary.Metal.steel.fullHelmet, 4f)
                weighted(ItemLibrary.Metal.steel.hatchet, 4f)
                weighted(ItemLibrary.Metal.steel.scimitar, 3f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.mithril.chainmail, 1f)
                weighted(ItemLibrary.Metal.rune.helmet, 1f)
                weighted(ItemLibrary.Rune.fire.rune.drops(60), 8f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(12), 5f)
                weighted(ItemLibrary.Rune.death.rune.drops(3), 3f)
                weighted(ItemLibrary.Rune.fire.rune.drops(30), 1f)
                weighted(ItemLibrary.coin.drops(120), 39f)
                weighted(ItemLibrary.coin.drops(40), 29f)
                weighted(ItemLibrary.coin.drops(200), 10f)
                weighted(ItemLibrary.coin.drops(10), 7f)
                weighted(ItemLibrary.coin.drops(450), 1f)
                weighted(ItemLibrary.Fish.salmon.getSpirits(), 3f)
                weighted(ItemLibrary.Ore.gold.getSpirits(), 2f)
                // Shared tables referenced by key
                weighted("mob.grimyHerbs", 1f)
                weighted("mob.gems", 4f)
                weighted("mob.demon", 1f)
            }
        }
    }

    companion object {
        /**
         * Keyed "lesser_demon" and created once, so every use of the class shares it.
         */
        val drops = BasicDrops("lesser_demon")
    }
}
