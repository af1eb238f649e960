/*
 * Registers a zombified piglin mob variant and its drop tables as a builtin plugin. setup first
 * builds one variant with combat skills, steel weapons in both hands and steel armour, then stores
 * it under the entity's registry path. The variant is tied to the companion's BasicDrops, and the
 * second block fills that object's primary list and weighted secondary table.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.ItemLibrary.Metal
import com.teltavel.rsmc.library.item.ItemLibrary.Ore
import com.teltavel.rsmc.library.item.ItemLibrary.Rune
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items
import java.awt.Color

class ZombiePiglin: BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            val primary = EntityType.ZOMBIFIED_PIGLIN

            val steel = ItemLibrary.Metal.steel

            val name = primary.registryName!!.path
            val variant = MobVariants.Builder().apply {
                skills {
                    Skills.CONSTITUTION += 44
                    Skills.ATTACK += 16
                    Skills.STRENGTH += 18
                    Skills.DEFENCE += 20
                }
                meleeType = MeleeType.SLASH
                hands {
                    InteractionHand.MAIN_HAND += steel.claw.stack
                    InteractionHand.OFF_HAND += steel.defender.stack
                }
                equipment {
                    RSMCEquipmentSlot.FEET += steel.boots.stack
                    RSMCEquipmentSlot.LEGS += steel.platelegs.stack
                    RSMCEquipmentSlot.CHEST += steel.chainmail.stack
                    RSMCEquipmentSlot.HEAD += steel.helmet.stack
                }
                // Links the variant to the shared companion drop definition, so the tables filled
                // in the drops block below apply to it; the hard clue drop is added separately by
                // id.
                basicDrops(drops)
                drop("clue.hard")
            }.getVariant(name, listOf(primary))

            this[name] = variant
        }

        // this is named basic so its primary and secondary keys stay reachable inside the
        // dropTables calls.
        drops { dropTables -> val basic = this
            dropTables[basic.primary] = listOf(
                ItemLibrary.smallBones.get().getItem(4.5, EntityType.ZOMBIFIED_PIGLIN, Color(63, 63, 63).rgb)
                    .drops(2),
                Items.ROTTEN_FLESH.drops()
            )

            // The weights sum to 254, so if entries are picked in proportion to weight, coins at
            // 141 come up on about 56% of secondary rolls and each weight-1 entry on about 0.4%.
            dropTables(basic.secondary) {
                weighted(Metal.iron.helmet, 4f)
                weighted(Metal.steel.mace, 3f)
                weighted(Metal.steel.dagger, 2f)
                weighted(Metal.iron.sword, 1f)
                weighted(Metal.iron.shield, 1f)
                weighted(Metal.steel.hatchet, 1f)
                weighted(Metal.steel.arrow.drops(5, 8), 11f)
                weighted(Metal.black.arrow.drops(5), 2f)
                weighted(Metal.adamant.arrow, 3f)
                weighted(Rune.air.rune.drops(8, 26), 7f)
                weighted(Rune.body.rune.drops(6, 12), 7f)
                weighted(Rune.chaos.rune.drops(8), 1f)
                weighted(Rune.cosmic.rune.drops(4), 1f)
                weighted(Rune.fire.rune.drops(14), 1f)
                weighted(Rune.mind.rune.drops(10), 5f)
                weighted(Rune.nature.rune.drops(12), 1f)
                weighted(Ore.iron.getSpirits(), 2f)
                weighted(Ore.coal.getSpirits(), 2f)
                weighted(ItemLibrary.coin.drops(2, 70), 141f)
                // String entries name other drop tables by id rather than single items.
                weighted("mob.grimyHerbs", 55f)
                weighted("mob.gems", 1f)
                weighted("mob.undead", 1f)
                weighted(ItemLibrary.herbicide.get().drops(rollResearch = true), 1f)
            }
        }
    }

    companion object {
        /**
         * Shared by the variant through basicDrops and filled by the drops block in setup.
         */
        val drops = BasicDrops("zombie_piglin")
    }
}
