/*
 * Sets up the rune metal dragon during plugin setup through three builtin registrations: a mob
 * variant, a slayer task and the mob's drop tables. The variant builder sets skill levels and
 * defence bonuses. It then ties itself to drop tables by key, the tertiary table through
 * RUNE_DRAGON_TERTIARY and the others through the companion BasicDrops passed to setDragon. The
 * drops block at the end fills those same keys, so the companion values are the only link between
 * builder and tables and must stay in step.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

/**
 * All work happens in setup, and the class keeps no state apart from its companion values.
 */
class RuneDragon: BuiltinPlugin {

    override fun setup() {

        MobVariants.builtin {
            val entityType = EntityLibrary.MetalDragons.rune.entityType
            val builder = MobVariants.Builder().apply {
                // with(Skills) brings the skill names into scope, while this@apply makes sure
                // skills is called on the builder rather than on Skills.
                with(Skills) {
                    this@apply.skills {
                        CONSTITUTION += 330
                        ATTACK += 284
                        STRENGTH += 284
                        DEFENCE += 276
                        MAGIC += 196
                    }
                }
                // Same pattern as above, with EquipmentStats supplying the attack-style names
                // inside the builder's bonuses block.
                with(EquipmentStats) {
                    this@apply.bonuses {
                        stab.defence += 30
                        slash.defence += 115
                        crush.defence += 90
                        magic.defence += 30
                        ranged.defence += 95
                    }
                }
                // The table named by this key is only filled at the end of setup. Its two weights
                // add up to 29, the same figure passed first here.
                chance(RUNE_DRAGON_TERTIARY, 29f, 20000f)
                // Receives the same companion BasicDrops whose primary and secondary keys the
                // drops block registers below.
                this.setDragon(drops)
                drop("clue.master")
            }

            // Variants are registered under the entity type's registry path
            val name = entityType.id.m_135815_()
            this[name] = builder.getVariant(name, listOf(entityType.get()))
        }

        SlayerTasks.builtin {
            // Lists the same rune dragon entity type as the variant, with a rune bar stack and a
            // single Combat(120) entry.
            this["runeDragons"] = SlayerTask.anyVariant(
                "Rune Dragons",
                ItemLibrary.Metal.rune.bar.getStack(),
                listOf(EntityLibrary.MetalDragons.rune.entityType.get()),
                listOf(
                    Combat(120)
                ),
                0.1
            )
        }

        // The lambda receiver is bound to basicDrops so that its primary and secondary keys can
        // serve as registry keys here.
        drops { registry -> val basicDrops = this
            registry[basicDrops.primary] = listOf(
                drops((ItemLibrary.largeBones.get() as ItemRemains).getItem(72.0, EntityLibrary.MetalDragons.rune.entityType.get())),
                drops(ItemLibrary.Metal.rune.bar)
            )

            // The weights in this table add up to 132. Javelin heads at 15 are the largest share,
            // and the four entries with weight 1 are the smallest.
            registry(basicDrops.secondary) {
                val runes = ItemLibrary.Metal.rune

                weighted(runes.chestplate, 9f)
                weighted(runes.sword, 8f)
                weighted(runes.mace, 7f)
                weighted(runes.scimitar, 7f)
                weighted(runes.warhammer, 7f)
                weighted(runes.legsTable, 6f)
                weighted(drops(ItemLibrary.Metal.dragon.helmet, regen = true), 1f)
                weighted(drops(ItemLibrary.Metal.dragon.legsTable, regen = true), 2f)
                weighted(drops(runes.arrow, 30, 40), 8f)
                weighted(drops(ItemLibrary.Rune.infinity.rune, 15, 25), 8f)
                weighted(drops(ItemLibrary.Rune.chaos.rune, 75, 150), 7f)
                weighted(drops(ItemLibrary.Rune.death.rune, 50, 100), 7f)
                weighted("mob.grimyHerbs", 8f)
                weighted(drops(runes.javelinHead, 20, 30), 15f)
                weighted(drops(runes.unfinishedBolt, 20, 30), 11f)
                weighted(ItemLibrary.Gem.dragonstone.gem.noted(1), 7f)
                weighted(ItemLibrary.Ore.rune.getSpirits(2, 5), 6f)
                weighted(drops(ItemLibrary.Metal.dragon.javelinHead, 30, 40), 5f)
                weighted(drops(ItemLibrary.Metal.dragon.unfinishedBolt, 20, 40), 1f)
                weighted(ItemLibrary.Rune.infinity.talisman, 1f)
                weighted("mob.rare", 1f)
            }

            // Uses the key that chance refers to in the builder, so renaming only one side would
            // break the link between them.
            registry(RUNE_DRAGON_TERTIARY) {
                val limbs = ItemLibrary.Metal.dragon

                weighted(drops(limbs.limbs, regen = true), 25f)
                weighted(drops(limbs.bar, regen = true), 4f)
            }
        }
    }

    companion object {
        /**
         * Shared by the builder and the drops block, so both use one set of table keys.
         */
        val drops = BasicDrops("rune_dragon")
        const val RUNE_DRAGON_TERTIARY = "mob.rune_dragon_tertiary"
    }

}
