/*
 * Registers gargoyles as a slayer monster, then sets up their combat variant and their drops when
 * setup runs. The variant for the gargoyle entity type refers to the companion BasicDrops through
 * basicDrops. The later drops block fills that same object with a primary block and a weighted
 * secondary table, so both parts must keep using the one shared instance.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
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
import net.minecraft.world.level.block.Blocks

class Gargoyle : BuiltinPlugin {
    override fun setup() {
        // Passes the task name, two setup closures (the second built for the gargoyle entity
        // type), the value 75 and a list holding one Combat(50).
        addMonsterWithTask("Gargoyles",
            GargoyleSetupClosure,
            GargoyleSetupClosure2(EntityLibrary.gargoyle.entityType),
            75,
            listOf(Combat(50)))

        MobVariants.builtin {
            EntityLibrary.gargoyle.entityType {
                skills {
                    plusAssign(Skills.CONSTITUTION, 105)

                    plusAssign(Skills.ATTACK, 75)
                    plusAssign(Skills.STRENGTH, 105)
                    plusAssign(Skills.DEFENCE, 107)
                }

                meleeType = MeleeType.SLASH

                // Links the variant to the companion drops object, whose contents are filled by
                // the drops block below.
                basicDrops(drops)
                talisman()

                drop("clue.hard")
            }
        }

        drops {
            set(primary, Blocks.f_50652_)

            invoke(secondary) {
                // The granite maul is the only noted=true entry and has the lowest weight, 1/2, of
                // a table whose weights total 128.5.
                weighted(ItemLibrary.graniteMaul.get().drops(noted = true), 1f / 2)

                weighted(ItemLibrary.Metal.adamant.legsTable, 4f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, 3f)
                weighted(ItemLibrary.Metal.rune.greatsword, 2f)
                weighted(ItemLibrary.Metal.adamant.boots, 1f)
                weighted(ItemLibrary.Metal.rune.battleaxe, 1f)
                weighted(ItemLibrary.Metal.rune.legsTable, 1f)

                // Fire runes appear as two separate entries, 75 at weight 10 and 150 at weight 6.
                weighted(ItemLibrary.Rune.fire.rune.drops(75), 10f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(30), 8f)
                weighted(ItemLibrary.Rune.fire.rune.drops(150), 6f)
                weighted(ItemLibrary.Rune.death.rune.drops(15), 5f)

                weighted(ItemLibrary.Ore.gold.getSpirits(10, 20), 10f)
                weighted(ItemLibrary.runeEssence.get().noted(150), 6f)

                weighted(ItemLibrary.Metal.steel.bar.noted(15), 6f)
                weighted(ItemLibrary.Crafting.gold.bar.noted(10, 15), 3f)
                weighted(ItemLibrary.Metal.mithril.bar.noted(15), 2f)

                weighted(ItemLibrary.Ore.rune.getSpirits(), 2f)

                // The two coin ranges overlap and together weigh 48 of the 128.5 total.
                weighted(ItemLibrary.coin.drops(400, 800), 28f)
                weighted(ItemLibrary.coin.drops(500, 1000), 20f)

                weighted(ItemLibrary.ebonyOre.get().drops(), 5f)

                weighted("mob.rare", 5f)
            }
        }
    }

    companion object {
        /**
         * A single BasicDrops keyed "gargoyle", shared by the variant setup and the drops block.
         */
        val drops = BasicDrops("gargoyle")
    }
}
