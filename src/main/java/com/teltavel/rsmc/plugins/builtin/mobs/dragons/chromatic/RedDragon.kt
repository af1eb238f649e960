/*
 * Sets up the red dragon family: a baby variant, a hand-built adult variant with skill levels and
 * drops, a dragon task, and the drop table contents for the adult and for a brutal red dragon
 * table. The two BasicDrops handles in the companion are shared. The variant code attaches them
 * through babyDragon and setDragon, and the DropTables block later fills them through
 * dragonFamilyDrops and adultDrops.secondary. Within setup, variants are registered first, then
 * the task, then the tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary.Berry
import com.teltavel.rsmc.library.item.ItemLibrary.Leather
import com.teltavel.rsmc.library.item.ItemLibrary.Metal
import com.teltavel.rsmc.library.item.ItemLibrary.Ore
import com.teltavel.rsmc.library.item.ItemLibrary.Rune
import com.teltavel.rsmc.library.item.ItemLibrary.coin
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
import net.minecraft.world.item.Items

class RedDragon : BuiltinPlugin {

    /**
     * Held in the companion so that the variant builders and the drop table block refer to the
     * same two handles, keyed "red_dragon" and "baby_red_dragon".
     */
    companion object {
        private val adultDrops = BasicDrops("red_dragon")
        private val babyDrops = BasicDrops("baby_red_dragon")
    }

    override fun setup() {
        val family = EntityLibrary.ChromaticDragons.red

        builtin(MobVariants) {
            // Passes the family, 60 and the baby handle to the shared babyDragon helper.
            babyDragon(family, 60, babyDrops)

            val type = family.adult.entityType

            // The adult is built by hand rather than by a helper, so its skill levels, dragon
            // setup and extra hard clue drop can be listed here.
            val builder = MobVariants.Builder().apply {
                skills {
                    asd(130)
                    Skills.CONSTITUTION plusAssign 140
                    Skills.MAGIC plusAssign 130
                }
                setDragon(adultDrops)

                drop("clue.hard")
            }

            // The name from the adult entity type's id is used as the registration key and as the
            // variant's name, and the variant covers only that one entity type.
            val name = type.id.m_135815_()
            set(name, builder.getVariant(name, listOf(type.get())))
        }

        dragonTask(family, Leather.red, 68)

        builtin(DropTables) {
            dragonFamilyDrops(family, Leather.red, adultDrops, babyDrops)

            // These weights sum to 138, and the four coin entries take 80 of it; for example, the
            // 196-coin stack holds 40 of the 138.
            adultDrops.secondary {
                // Inside this block, bare names such as greatsword, javelin and shield resolve to
                // mithril items, so any other metal is written out in full.
                with(Metal.mithril) {
                    weighted(greatsword, 4f)
                    weighted(hatchet, 3f)
                    weighted(battleaxe, 3f)

                    weighted(drops(javelin, 20), 1f)

                    weighted(shield, 1f)
                    weighted(Metal.adamant.chestplate, 1f)
                    weighted(drops(Metal.rune.dart, 8), 3f)
                    weighted(Metal.rune.sword, 1f)
                    weighted(drops(Metal.rune.arrow, 4), 8f)
                    weighted(drops(Rune.law.rune, 4), 5f)
                    weighted(drops(Rune.blood.rune, 2), 4f)
                    weighted(drops(Rune.death.rune, 5), 3f)

                    // String entries name other tables by key, as this file does for the brutal
                    // table below.
                    weighted("mob.grimyHerbs", 2f)

                    weighted(drops(coin, 196), 40f)
                    weighted(drops(coin, 66), 29f)
                    weighted(drops(coin, 330), 10f)
                    weighted(drops(coin, 690), 1f)

                    weighted(drops(Metal.dragon.javelinHead, 10), 10f)

                    weighted(drops(Items.f_42502_, 3), 3f)

                    weighted(Metal.adamant.bar, 1f)
                    weighted("mob.gems", 5f)
                }
            }

            "mob.brutal_red_dragon" {
                with(Metal.rune) {
                    weighted(scimitar, 10f)
                    weighted(sword, 5f)
                    weighted(fullHelmet, 2f)
                    weighted(chestplate, 1f)
                }

                with(Metal.adamant) {
                    weighted(legsTable, 7f)
                    weighted(fullHelmet, 5f)
                    // Although this sits inside the adamant block, these two entries name red
                    // leather items explicitly.
                    weighted(Leather.red.chest, 2f)
                    weighted(Leather.red.vambrace, 1f)
                }

                // run with Metal.dragon as receiver works like with, and each of these three items
                // is dropped noted.
                Metal.dragon.run {
                    weighted(drops(dagger, noted = true), 1f)
                    weighted(drops(sword, noted = true), 1f)
                    weighted(drops(helmet, noted = true), 1f)
                }

                weighted(drops(Rune.death.rune, 25), 8f)
                weighted(drops(Metal.rune.javelin, 30), 8f)
                weighted(drops(Rune.air.rune, 105), 7f)
                weighted(drops(Rune.blood.rune, 12), 7f)
                weighted(drops(Rune.law.rune, 25), 7f)
                weighted(drops(Metal.rune.arrow, 25), 7f)
                weighted(drops(Metal.adamant.dart, 20), 5f)
                // This entry passes two amounts, 10 and 15, unlike the single-count entries around
                // it.
                weighted(drops(Metal.rune.throwingKnife, 10, 15), 4f)
                weighted(
                    noted(Berry.whiteberry.harvest, 5), 4f
                )

                with(Metal.dragon) {
                    weighted(drops(dartTip, 8), 3f)
                    weighted(drops(arrowhead, 8), 2f)
                    weighted(drops(javelinHead, 25), 2f)
                }

                weighted(getSpirits(Ore.rune, amount = 2), 2f)

                weighted(drops(coin, 670), 12f)
                weighted(drops(coin, 1200), 8f)

                weighted("mob.rare", 2f)
                weighted("mob.gems", 3f)
            }
        }
    }
}
