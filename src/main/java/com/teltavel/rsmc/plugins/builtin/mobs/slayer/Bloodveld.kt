/*
 * Registers the Bloodveld as a slayer monster, sets its combat stats and behaviour, and builds its
 * drop tables. The setup runs three blocks in turn: the task registration, the variant
 * configuration for the bloodveld entity type, and the drop table definition. The variant and the
 * drop definition are linked through the shared drops object in the companion.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType

class Bloodveld : BuiltinPlugin {
    override fun setup() {
        // Registers the monster under the task name "Bloodvelds" with two setup closures, the
        // second bound to the bloodveld entity type, the value 50, and a single Combat(50)
        // requirement.
        addMonsterWithTask(
            "Bloodvelds",
            BloodveldSetupClosure,
            BloodveldSetupClosure2(EntityLibrary.bloodveld.entityType),
            50,
            listOf(Combat(50)),
        )
        MobVariants.builtin {
            EntityLibrary.bloodveld.entityType {
                // Each += raises one skill of this variant by the given amount, so constitution
                // gets the largest boost at 120 and defence the smallest at 30.
                skills {
                    with(Skills) {
                        CONSTITUTION += 120
                        ATTACK += 75
                        STRENGTH += 45
                        DEFENCE += 30
                    }
                }
                meleeType = MeleeType.SLASH
                // Links the variant to the companion drops object, whose tables are filled by the
                // drops block further down in this same setup.
                basicDrops(drops)
                talisman()
                "clue.hard".drop()
            }
        }
        // Fills two slots: primary holds one fixed item, while secondary is a weighted table whose
        // weights add up to 128.
        drops {
            set(
                primary,
                ItemLibrary.smallAshes.get().getItem(
                    exp = 25.0,
                    entity = EntityLibrary.bloodveld.entityType.get(),
                    color = Colors.gray.dark,
                ),
            )
            // Weights are relative within this table; for example, the 120-coin entry has weight
            // 28 out of the 128 total.
            invoke(secondary) {
                weighted(
                    ItemLibrary.Metal.steel.hatchet,
                    4f,
                )
                weighted(
                    ItemLibrary.Metal.steel.fullHelmet,
                    4f,
                )
                weighted(
                    ItemLibrary.Metal.steel.scimitar,
                    2f,
                )
                weighted(
                    ItemLibrary.Metal.black.boots,
                    1f,
                )
                weighted(
                    ItemLibrary.Metal.mithril.shield,
                    1f,
                )
                weighted(
                    ItemLibrary.Metal.mithril.chainmail,
                    1f,
                )
                weighted(
                    ItemLibrary.Metal.rune.helmet,
                    1f,
                )
                weighted(
                    ItemLibrary.Rune.fire.rune.drops(60),
                    8f,
                )
                // Blood runes appear three times with different amounts and weights: 10 at weight
                // 5, 3 at weight 3 and 30 at weight 1, so larger stacks are rarer.
                weighted(
                    ItemLibrary.Rune.blood.rune.drops(10),
                    5f,
                )
                weighted(
                    ItemLibrary.Rune.blood.rune.drops(3),
                    3f,
                )
                weighted(
                    ItemLibrary.Rune.blood.rune.drops(30),
                    1f,
                )
                weighted(
                    ItemLibrary.coin.drops(120),
                    28f,
                )
                weighted(
                    ItemLibrary.coin.drops(40),
                    27f,
                )
                weighted(
                    ItemLibrary.coin.drops(200),
                    10f,
                )
                weighted(
                    ItemLibrary.coin.drops(10),
                    7f,
                )
                weighted(
                    ItemLibrary.coin.drops(450),
                    1f,
                )
                // The list counts as one entry of weight 10 that holds both common bones and big
                // bones, rather than two separate entries.
                weighted(
                    listOf(
                        ItemLibrary.commonBones.drops(),
                        ItemLibrary.bigBones.drops(1, 3),
                    ),
                    10f,
                )
                weighted(
                    ItemLibrary.kebbit.raw,
                    3f,
                )
                weighted(
                    ItemLibrary.Ore.gold.getSpirits(),
                    2f,
                )
                // String keys point to shared tables by name, as the clue entry in the variant
                // block does.
                weighted(
                    "mob.grimyHerbs",
                    1f,
                )
                weighted(
                    "mob.gems",
                    4f,
                )
                weighted(
                    "mob.demon",
                    4f,
                )
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so that the variant configuration and the drop definition both use
         * the same instance, keyed "bloodveld".
         */
        val drops = BasicDrops("bloodveld")
    }
}
