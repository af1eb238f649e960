/*
 * Sets up a built-in variant for one entity type, with skill levels (140 constitution, 130 attack,
 * strength and defence) and defence bonuses per attack style, and ties it to a drop table. The
 * same setup call then fills that table with a fixed primary item and a weighted secondary pool of
 * metal gear, runes, coin stacks, one vanilla item and two string-keyed entries.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.end

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class EnderDragon : BuiltinPlugin {

    companion object {
        /**
         * Held in the companion so that one BasicDrops instance, keyed "ender_dragon", is shared
         * by the variant's basicDrops call and the drops block below.
         */
        val drops = BasicDrops("ender_dragon")
    }

    override fun setup() {
        MobVariants.builtin {
            EntityType.f_20565_ {
                with(Skills) {
                    skills {
                        CONSTITUTION += 140
                        ATTACK += 130
                        STRENGTH += 130
                        DEFENCE += 130
                    }
                }
                with(EquipmentStats) {
                    bonuses {
                        stab.defence += 50
                        slash.defence += 70
                        crush.defence += 70
                        magic.defence += 60
                        ranged.defence += 50
                    }
                }
                // The variant is bound to the table before the drops block fills it, so the
                // contents are added later in the same setup call.
                basicDrops(drops)
            }
        }

        drops {
            it[primary] = ItemLibrary.largeBones.get().getItem(72.0, EntityType.f_20565_)

            // The secondary weights here total 138. Read as relative weights, the 196-coin entry
            // at weight 40 comes up about 40/138, or roughly 29%, of the time.
            it(secondary) {
                with(ItemLibrary.Metal) {
                    weighted(mithril.greatsword, 4f)
                    weighted(mithril.hatchet, 3f)
                    weighted(mithril.battleaxe, 3f)
                    weighted(rune.dart.drops(8), 3f)
                    weighted(mithril.javelin.drops(20), 1f)
                    weighted(mithril.shield, 1f)
                    weighted(adamant.chestplate, 1f)
                    weighted(rune.sword, 1f)
                    weighted(rune.arrow.drops(4), 8f)
                    weighted(dragon.javelinHead.drops(10), 10f)
                    weighted(adamant.bar, 1f)
                }
                with(ItemLibrary.Rune) {
                    weighted(law.rune.drops(4), 5f)
                    weighted(blood.rune.drops(2), 4f)
                    weighted(death.rune.drops(5), 3f)
                }
                with(ItemLibrary.coin) {
                    weighted(drops(196), 40f)
                    weighted(drops(66), 29f)
                    weighted(drops(330), 10f)
                    weighted(drops(690), 1f)
                }
                weighted(Items.f_42502_, 3f)
                // These two entries are given by string key rather than by item, unlike the other
                // entries in this pool.
                weighted("mob.grimyHerbs", 2f)
                weighted("mob.gems", 5f)
            }
        }
    }

}
