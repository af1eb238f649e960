/*
 * Sets up the blue chromatic dragon family by registering mob variants, a dragon task and drop
 * tables with the builtin registries. The two BasicDrops objects in the companion are shared
 * state. The variant block hands them to the baby and adult entity types. The drop-table block
 * then passes the same objects to dragonFamilyDrops and adds secondary entries to the adult one. A
 * separate table named by string holds the brutal variant's loot.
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

/**
 * Blue chromatic dragons
 */
class BlueDragon : BuiltinPlugin {

    /**
     * Every registration reads the same family object, so baby, adult, task and tables all refer
     * to one set of entity types.
     */
    override fun setup() {
        val family = EntityLibrary.ChromaticDragons.blue
        MobVariants.builtin {
            // The baby gets babyDrops and the number 50, with nothing else set here.
            babyDragon(family, 50, babyDrops)
            family.adult.entityType {
                skills {
                    // Left as written; asd's effect on the skill block is not shown.
                    asd(95)
                    Skills.CONSTITUTION += 105
                    Skills.MAGIC += 95
                }
                // The adult is linked to adultDrops. Its entries are added further down in
                // DropTables.builtin, so the object is handed over before it is populated.
                setDragon(adultDrops)

                "clue.hard".drop()
            }
        }
        // The task uses the same blue leather that dragonFamilyDrops receives, passing the number
        // 65.
        dragonTask(family, ItemLibrary.Leather.blue, 65)
        DropTables.builtin {
            // Both shared BasicDrops objects go to this call together with the leather item.
            dragonFamilyDrops(family, ItemLibrary.Leather.blue, adultDrops, babyDrops)
            // The weights in this block sum to 128: 4+3+3+2+1+1+1 for gear, 8+5+3+1 for runes, 15
            // for herbs, 29+25+10+5+1 for coins, then 6 and 5. A 44-coin drop therefore holds 29
            // of 128.
            adultDrops.secondary {
                ItemLibrary.Metal.steel.legsTable.weighted(4f)
                ItemLibrary.Metal.steel.battleaxe.weighted(3f)
                ItemLibrary.Metal.mithril.hatchet.weighted(3f)
                ItemLibrary.Metal.mithril.sword.weighted(2f)
                ItemLibrary.Metal.mithril.shield.weighted(1f)
                ItemLibrary.Metal.adamant.fullHelmet.weighted(1f)
                ItemLibrary.Metal.rune.dagger.weighted(1f)
                ItemLibrary.Rune.water.rune.drops(75).weighted(8f)
                ItemLibrary.Rune.nature.rune.drops(15).weighted(5f)
                ItemLibrary.Rune.law.rune.drops(3).weighted(3f)
                ItemLibrary.Rune.fire.rune.drops(37).weighted(1f)
                "mob.grimyHerbs".weighted(15f)
                // The coin entries are not sorted by amount. The 44-coin stack carries the largest
                // weight and the 440-coin stack the smallest.
                ItemLibrary.coin.drops(44).weighted(29f)
                ItemLibrary.coin.drops(132).weighted(25f)
                ItemLibrary.coin.drops(200).weighted(10f)
                ItemLibrary.coin.drops(11).weighted(5f)
                ItemLibrary.coin.drops(440).weighted(1f)
                ItemLibrary.resourceSpirit.get().drops(5).weighted(6f)
                "mob.gems".weighted(5f)
            }
            "mob.brutal_blue_dragon" {
                // The weights in this block also total 128. The armour and weapons come to 32, the
                // dragon items to 3, the ammunition and runes to 60, the spirits to 2, the coins
                // to 23 and the two string tables to 8.
                ItemLibrary.Metal.adamant.scimitar.weighted(10f)
                ItemLibrary.Metal.adamant.legsTable.weighted(7f)
                ItemLibrary.Metal.mithril.fullHelmet.weighted(5f)
                ItemLibrary.Metal.rune.sword.weighted(5f)
                ItemLibrary.Metal.rune.fullHelmet.weighted(1f)
                ItemLibrary.Metal.rune.chestplate.weighted(1f)
                ItemLibrary.Leather.blue.chest.weighted(2f)
                ItemLibrary.Leather.blue.vambrace.weighted(1f)

                // The three dragon items pass production = true and each has weight 1f.
                ItemLibrary.Metal.dragon.dagger.drops(production = true).weighted(1f)
                ItemLibrary.Metal.dragon.sword.drops(production = true).weighted(1f)
                ItemLibrary.Metal.dragon.helmet.drops(production = true).weighted(1f)

                ItemLibrary.Rune.chaos.rune.drops(18).weighted(8f)
                ItemLibrary.Rune.death.rune.drops(11).weighted(8f)
                ItemLibrary.Metal.rune.javelin.drops(20).weighted(8f)
                ItemLibrary.Rune.air.rune.drops(50).weighted(7f)
                ItemLibrary.Rune.law.rune.drops(15).weighted(7f)
                ItemLibrary.Metal.rune.arrow.drops(15).weighted(7f)
                ItemLibrary.Metal.adamant.dart.drops(10).weighted(5f)
                ItemLibrary.Metal.rune.throwingKnife.drops(5).weighted(4f)
                ItemLibrary.Metal.dragon.dartTip.drops(5).weighted(3f)
                ItemLibrary.Metal.dragon.arrowhead.drops(5).weighted(2f)
                ItemLibrary.Metal.dragon.javelinHead.drops(12).weighted(1f)

                // This entry draws on the rune ore's getSpirits instead of resourceSpirit, which
                // the standard adult table uses.
                ItemLibrary.Ore.rune.getSpirits().weighted(2f)

                ItemLibrary.coin.drops(370).weighted(11f)
                ItemLibrary.coin.drops(440).weighted(8f)
                ItemLibrary.coin.drops(1600).weighted(4f)
                "mob.rare".weighted(4f)
                "mob.gems".weighted(4f)
            }
        }
    }

    /**
     * Keeping these objects in the companion gives every BlueDragon instance the same two drop
     * objects.
     */
    companion object {
        private val adultDrops = BasicDrops(name = "blue_dragon")
        private val babyDrops = BasicDrops(name = "baby_blue_dragon")
    }
}
