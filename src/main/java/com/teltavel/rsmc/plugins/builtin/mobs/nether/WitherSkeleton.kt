/*
 * Defines a mob variant and its loot for EntityType.f_20497_. setup registers the variant's skill
 * levels, equipment bonuses, slash melee style and trimmed black metal gear, then links it to the
 * shared BasicDrops object held in the companion. A second block fills that object's primary and
 * secondary weighted tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.ItemStack
import java.awt.Color

class WitherSkeleton : BuiltinPlugin {

    // Gives the stack a red trim decoration.
    private fun ItemStack.trimmed(): ItemStack {
        applyDecoration(DecorationLayer.TRIM, 0xFF0000)
        // Returning the same stack lets each getStack() call be trimmed and assigned to its slot
        // in one expression.
        return this
    }

    override fun setup() {
        MobVariants.builtin {
            EntityType.f_20497_ {
                with(Skills) {
                    skills {
                        // These levels are added to whatever the builder starts from, not set
                        // outright.
                        CONSTITUTION += 59
                        ATTACK += 32
                        STRENGTH += 35
                        DEFENCE += 36
                    }
                }
                with(EquipmentStats) {
                    bonuses {
                        stab.defence += 9
                        slash.defence += 11
                        // A negative bonus lowers crush defence by two, so crush attacks do better
                        // against this variant.
                        crush.defence += -2
                        magic.defence += 1
                        ranged.defence += 4

                        powerMelee += 14

                        // This attack bonus sits inside the bonuses block, apart from the Attack
                        // level raised in the skills block above.
                        Skills.ATTACK += 15
                    }
                }
                meleeType = MeleeType.SLASH
                with(ItemLibrary.Metal.black) {
                    equipment {
                        RSMCEquipmentSlot.FEET += boots.getStack().trimmed()
                        RSMCEquipmentSlot.LEGS += platelegs.getStack().trimmed()
                        RSMCEquipmentSlot.CHEST += chestplate.getStack().trimmed()
                        RSMCEquipmentSlot.HEAD += helmet.getStack().trimmed()
                    }
                    hands {
                        InteractionHand.MAIN_HAND += scimitar.getStack().trimmed()
                        InteractionHand.OFF_HAND += shield.getStack().trimmed()
                    }
                }
                // The variant only references the companion's BasicDrops here; the tables it draws
                // from are filled in the drops block below.
                basicDrops(drops)
                "clue.hard".drop()
            }
        }

        // Color(63, 63, 63).rgb packs the three channels into one int with full alpha.
        drops { tables ->
            tables[primary] = ItemLibrary.smallBones.get().getItem(
                4.5,
                EntityType.f_20497_,
                Color(63, 63, 63).rgb
            )

            // The weights here sum to 256: arrows 18, black items 24, runes 21, talisman 2, coins
            // 144, coal 1, herbs 41, gems 3, undead 1, bonecrusher 1. If each weight is read as a
            // share of that sum, coins come up 144/256, or about 56% of rolls.
            tables(secondary) {
                val metal = ItemLibrary.Metal
                this.weighted(metal.iron.arrow.drops(min = 2, max = 5), 11f)
                this.weighted(metal.steel.arrow.drops(min = 12), 6f)
                this.weighted(metal.black.arrow.drops(min = 1), 1f)

                this.weighted(metal.black.dagger, 6f)
                this.weighted(metal.black.sword, 4f)
                this.weighted(metal.black.hatchet, 2f)
                this.weighted(metal.black.scimitar, 1f)
                this.weighted(metal.black.helmet, 6f)
                this.weighted(metal.black.bar, 5f)

                val rune = ItemLibrary.Rune
                this.weighted(rune.air.rune.drops(min = 12, max = 15), 2f)
                this.weighted(rune.water.rune.drops(min = 9), 1f)
                this.weighted(rune.earth.rune.drops(min = 3), 1f)
                this.weighted(rune.fire.rune.drops(min = 3), 5f)
                this.weighted(rune.chaos.rune.drops(min = 3, max = 5), 2f)
                this.weighted(rune.cosmic.rune.drops(min = 2), 2f)
                this.weighted(rune.nature.rune.drops(min = 3), 3f)
                this.weighted(rune.law.rune.drops(min = 2), 5f)

                this.weighted(rune.chaos.talisman, 2f)

                this.weighted(ItemLibrary.coin.drops(min = 2, max = 130), 144f)

                this.weighted(ItemLibrary.Ore.coal.getSpirits(2), 1f)
                // Strings name other tables that are defined elsewhere, so a renamed key must be
                // changed here as well.
                this.weighted("mob.grimyHerbs", 41f)
                this.weighted("mob.gems", 3f)
                this.weighted("mob.undead", 1f)
                this.weighted(ItemLibrary.bonecrusher.get().drops(noted = true), 1f)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so that setup and any other code refer to the same table object.
         */
        val drops = BasicDrops("wither_skeleton")
    }
}
