/*
 * Registers the abyssal demon as a slayer monster, then gives its mob variant skill levels,
 * defence bonuses, stab melee and extra drops, and finally fills its drop tables. The variant
 * block and the drop block both work on the companion's BasicDrops object, so setup is what links
 * the mob to its loot. The slayer entry passes 85 both directly and through Combat(85).
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.Colors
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
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType

class AbyssalDemon : BuiltinPlugin {
    override fun setup() {
        // The two closure objects receive the item library and the demon's entity type, so the
        // task entry is built from the same entity that is configured below.
        addMonsterWithTask(
            "Abyssal Demons",
            AbyssalDemonSetupClosure(ItemLibrary),
            AbyssalDemonSetupClosure2(EntityLibrary.abyssalDemon.entityType),
            85,
            listOf(Combat(85))
        )

        MobVariants.builtin {
            EntityLibrary.abyssalDemon.entityType {
                with(Skills) {
                    skills {
                        // Each skill line adds to the variant's level with += rather than setting
                        // it, so these are offsets from whatever value the builder starts with.
                        CONSTITUTION += 150
                        ATTACK += 97
                        STRENGTH += 67
                        DEFENCE += 135
                    }
                }
                with(EquipmentStats) {
                    bonuses {
                        // Stab, slash, crush and ranged defence each get the same +20; magic
                        // defence is left unchanged.
                        stab.defence += 20
                        slash.defence += 20
                        crush.defence += 20
                        ranged.defence += 20
                    }
                }
                meleeType = MeleeType.STAB
                // This links the variant to the companion BasicDrops, the same object that the
                // drop calls below fill.
                basicDrops(drops)
                talisman()
                "clue.elite".drop()
            }
        }

        drops {
            set(
                primary,
                ItemLibrary.smallAshes.get().getItem(62.5, EntityLibrary.abyssalDemon.entityType.get(), Colors.gray.dark),
            )

            // The secondary weights total 127.25, so if each entry's odds are its weight over that
            // total, the whip at 0.25 comes up about once in 509 rolls.
            invoke(secondary) {
                weighted(ItemLibrary.abyssalWhip.get().drops(announce = true), 0.25f)
                weighted(ItemLibrary.Metal.black.sword, 4f)
                weighted(ItemLibrary.Metal.steel.battleaxe, 3f)
                weighted(ItemLibrary.Metal.black.hatchet, 2f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.rune.chainmail, 1f)
                weighted(ItemLibrary.Metal.rune.helmet, 1f)
                weighted(ItemLibrary.Metal.adamant.bar, 2f)
                weighted(ItemLibrary.Rune.air.rune.drops(50), 8f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(10), 6f)
                weighted(ItemLibrary.Rune.blood.rune.drops(7), 4f)
                weighted(ItemLibrary.Rune.law.rune.drops(3), 1f)
                weighted(ItemLibrary.Rune.cosmic.talisman, 1f)
                weighted(ItemLibrary.Rune.chaos.talisman, 1f)
                weighted(ItemLibrary.runeEssence.get().noted(60), 5f)
                weighted(ItemLibrary.coin.drops(132), 31f)
                weighted(ItemLibrary.coin.drops(220), 9f)
                weighted(ItemLibrary.coin.drops(30), 7f)
                weighted(ItemLibrary.coin.drops(44), 6f)
                weighted(ItemLibrary.coin.drops(460), 1f)
                weighted(
                    ItemLibrary.Potion.dose3.get().makePotion(
                        ItemLibrary.Fruit.banana.liquid,
                        ItemLibrary.Herb.kwuarm.clean,
                        ItemLibrary.Berry.whiteberry.harvest
                    ),
                    1f
                )
                weighted(ItemLibrary.Fish.lobster.getSpirits(2), 2f)
                // These entries name pooled tables by string key rather than by item, so their
                // contents come from wherever those keys are defined.
                weighted("mob.grimyHerbs", 19f)
                weighted("mob.rare", 2f)
                weighted("mob.gems", 5f)
                weighted("mob.demon", 4f)
            }
        }
    }

    companion object {
        /**
         * A single instance keyed "abyssal_demon" lives in the companion object and is shared by
         * the variant setup and the drop setup.
         */
        val drops = BasicDrops("abyssal_demon")
    }
}
