/*
 * Registers the green chromatic dragon when the plugin is set up: a baby variant, an adult variant
 * with extra skill levels and drops, a dragon task tied to green leather, and its drop tables. The
 * two BasicDrops objects in the companion are passed both to the variant definitions and to
 * dragonFamilyDrops, so both registries refer to the same drop objects. The adult's secondary
 * table and a separate "mob.green_dragon_brutal" table are then filled with weighted entries.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.babyDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragonFamilyDrops
import com.teltavel.rsmc.plugins.builtin.mobs.dragonTask
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills

class GreenDragon : BuiltinPlugin {
    override fun setup() {
        val green = EntityLibrary.ChromaticDragons.green

        MobVariants.builtin {
            // The baby variant is registered with babyDrops, the same object later handed to
            // dragonFamilyDrops.
            babyDragon(green, 40, babyDrops)

            // Opens the adult variant block, keyed by the adult form's entity type.
            this(green.adult.entityType) {
                skills {
                    asd(68)
                    Skills.CONSTITUTION += 75
                    Skills.MAGIC += 68
                }
                // setDragon gets adultDrops, the object whose secondary table is filled further
                // down, so the variant and the table refer to the same drops.
                setDragon(adultDrops)
                // Adds the table named "clue.hard" by its string key, next to the dragon drops.
                drop("clue.hard")
            }
        }

        // Uses the same green leather item that dragonFamilyDrops receives below.
        dragonTask(green, ItemLibrary.Leather.green, 52)

        DropTables.builtin {
            dragonFamilyDrops(green, ItemLibrary.Leather.green, adultDrops, babyDrops)
            // The weights in this block total 128; coin entries take 70 of that total, and the
            // seven metal items take 15.
            this(adultDrops.secondary) {
                weighted(ItemLibrary.Metal.steel.legsTable, 4f)
                weighted(ItemLibrary.Metal.steel.battleaxe, 3f)
                weighted(ItemLibrary.Metal.mithril.hatchet, 3f)
                weighted(ItemLibrary.Metal.mithril.sword, 2f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.adamant.fullHelmet, 1f)
                weighted(ItemLibrary.Metal.rune.dagger, 1f)

                weighted(ItemLibrary.Rune.water.rune.drops(75), 8f)
                weighted(ItemLibrary.Rune.nature.rune.drops(15), 5f)
                weighted(ItemLibrary.Rune.law.rune.drops(3), 3f)
                weighted(ItemLibrary.Rune.fire.rune.drops(37), 1f)

                // Whole tables such as "mob.grimyHerbs" and "mob.gems" are referenced by name and
                // weighted like single items.
                weighted("mob.grimyHerbs", 15f)
                weighted(ItemLibrary.coin.drops(44), 29f)
                weighted(ItemLibrary.coin.drops(132), 25f)
                weighted(ItemLibrary.coin.drops(200), 10f)
                weighted(ItemLibrary.coin.drops(11), 5f)
                weighted(ItemLibrary.coin.drops(440), 1f)

                weighted(ItemLibrary.Fish.bass.getSpirits(), 3f)
                weighted(ItemLibrary.Ore.adamant.getSpirits(), 3f)

                weighted("mob.gems", 5f)
            }

            // This table is only defined here and is not attached to a variant in this code; its
            // weights also total 128, with blood runes at 29.
            this("mob.green_dragon_brutal") {
                weighted(ItemLibrary.Metal.adamant.dart.drops(25), 5f)
                weighted(ItemLibrary.Metal.adamant.greatsword, 4f)
                weighted(ItemLibrary.Metal.adamant.throwingKnife, 3f)
                weighted(ItemLibrary.Metal.adamant.helmet, 3f)
                weighted(ItemLibrary.Metal.adamant.claw, 2f)
                weighted(ItemLibrary.Metal.adamant.chainmail, 1f)
                weighted(ItemLibrary.Metal.adamant.shield, 1f)
                weighted(ItemLibrary.Metal.adamant.legsTable, 1f)

                weighted(ItemLibrary.Metal.mithril.scimitar, 3f)

                weighted(ItemLibrary.Metal.rune.throwingKnife, 3f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, 1f)
                weighted(ItemLibrary.Metal.rune.chainmail, 1f)


                weighted(ItemLibrary.Rune.blood.rune.drops(20), 29f)
                weighted(ItemLibrary.Rune.earth.rune.drops(35), 4f)
                weighted(ItemLibrary.Rune.fire.rune.drops(35), 4f)
                weighted(ItemLibrary.Rune.water.rune.drops(37), 3f)
                weighted(ItemLibrary.Rune.fire.rune.drops(37), 3f)
                weighted(ItemLibrary.Rune.nature.rune.drops(17), 5f)
                weighted(ItemLibrary.Rune.law.rune.drops(15), 3f)


                weighted(ItemLibrary.Metal.adamant.arrow.drops(8), 3f)

                weighted("mob.grimyHerbs", 15f)

                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(12), 10f)
                weighted(ItemLibrary.Ore.mithril.getSpirits(5), 3f)

                weighted(ItemLibrary.coin.drops(242), 11f)
                weighted(ItemLibrary.coin.drops(800, 1600), 2f)

                weighted("mob.rare", 3f)
                weighted("mob.gems", 2f)
            }
        }
    }

    /**
     * internal lets other code in the module refer to these drop objects, and the companion holds
     * a single instance of each.
     */
    companion object {
        internal val adultDrops = BasicDrops("green_dragon")
        internal val babyDrops = BasicDrops("baby_green_dragon")
    }
}
