/*
 * Sets up the aberrant spectre as a builtin mob. setup first registers a mob variant built from
 * skill levels, defence bonuses, shared drops, a talisman, a hard clue, magic combat and two
 * scripts. It then adds the monster with a task, and finally fills the primary and secondary drop
 * tables. The companion BasicDrops object is the one handed to the variant builder.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.AberrantSpectreCombat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.RandomSpellSelect
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class AberrantSpectre : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            val id = EntityLibrary.aberrantSpectre.entityType
            // The builder is fully configured inside apply before getVariant reads it at the end
            // of this block.
            val builder = MobVariants.Builder().apply {
                skills {
                    plusAssign(Skills.CONSTITUTION, 90)
                    plusAssign(Skills.DEFENCE, 90)
                    plusAssign(Skills.MAGIC, 105)
                }

                // Stab, slash and crush defence get 20 and ranged gets 15; no magic defence bonus
                // is added here.
                bonuses {
                    plusAssign(EquipmentStats.stab.defence, 20)
                    plusAssign(EquipmentStats.slash.defence, 20)
                    plusAssign(EquipmentStats.crush.defence, 20)
                    plusAssign(EquipmentStats.ranged.defence, 15)
                }

                basicDrops(drops)

                talisman()

                "clue.hard".drop()

                uses(CombatTypes.magic)

                scripts {
                    // The spell list given to RandomSpellSelect holds only earthBolt.
                    plusAssign("spells", RandomSpellSelect(listOf("earthBolt")))
                    plusAssign("combat", AberrantSpectreCombat(Modifier("variant", 1.3), 1000))
                }
            }

            val name = id.id.m_135815_()
            // The variant is keyed by the name taken from m_135815_ on the entity id, and its
            // target list holds only this entity type.
            this[name] = builder.getVariant(name, listOf(id.get()))
        }

        addMonsterWithTask(
            "Aberrant Spectres",
            AberrantSpectreSetupClosure2,
            AberrantSpectreSetupClosure3(EntityLibrary.aberrantSpectre.entityType),
            60,
            listOf(Combat(65)),
        )

        drops { tables ->
            tables[primary] = ItemLibrary.ectoplasm.get()

            // Secondary weights sum to 128 (1+3+1+1+1+66+12+18+19+5+1), so the 66-weight herb
            // entry alone is just over half the total.
            tables(secondary) {
                ItemLibrary.CombinationStaves.lava(ItemLibrary.Wood.oak).weighted(1f)

                ItemLibrary.Metal.steel.hatchet.weighted(3f)

                ItemLibrary.Metal.mithril.shield.weighted(1f)

                ItemLibrary.Metal.adamant.legsTable.weighted(1f)

                ItemLibrary.Metal.rune.fullHelmet.weighted(1f)

                "mob.grimyHerbs".drops(1, 2).weighted(66f)

                "mob.grimyHerbs".drops(3).weighted(12f)

                ItemLibrary.coin.drops(460).weighted(18f)

                "mob.herbSeeds".weighted(19f)

                "mob.gems".weighted(5f)

                "mob.undead".weighted(1f)
            }
        }
    }

    companion object {
        /**
         * Keyed by "aberrant_spectre"; this same instance is passed to basicDrops in the variant
         * builder.
         */
        val drops = BasicDrops("aberrant_spectre")
    }

}
