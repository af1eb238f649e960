/*
 * Registers the slime monster. Setup first adds it with a Combat(15) task, then builds a mob
 * variant for the slime entity type, and finally fills the primary and secondary drop entries. The
 * variant gets base skill levels, stab melee, basic drops, a talisman, a medium clue drop, poison
 * immunity, and scripts that poison targets and set stats by slime size.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.Poisonous
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.SizeCheck
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.buildMapNotNullKeys
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Slime : BuiltinPlugin {
	override fun setup() {
		addMonsterWithTask(
			"Slimes", SlimeSetupClosure(Items.f_42518_), SlimeSetupClosure2, 17, listOf(Combat(15))
		)

		MobVariants.builtin {
			// The name comes from the entity type's registry name and serves as both the variant
			// key and the getVariant name; the !! throws if that registry name is null.
			val name = EntityType.f_20526_.registryName!!.m_135815_()
			set(
				name,
				MobVariants.Builder().apply {
					// These base levels equal the "4" entry of sizeCheck below, so changing one
					// without the other makes them differ.
					skills {
						plusAssign(Skills.CONSTITUTION, 25)
						plusAssign(Skills.ATTACK, 13)
						plusAssign(Skills.STRENGTH, 13)
						plusAssign(Skills.DEFENCE, 35)
					}

					meleeType = MeleeType.STAB

					basicDrops(this, Slime.drops)
					talisman(this)
					drop("clue.medium")
					properties {
						// The slime ignores poison even though its own script poisons targets.
						plusAssign("immuneToPoison", true)
					}

					scripts {
						plusAssign("poisonous", Poisonous(0.25, 30.0, 1.0, 200))
						// Stats per slime size
						plusAssign("sizeCheck", SizeCheck(mapOf(
							"8" to buildMapNotNullKeys {
								// Keys are size strings, and larger sizes get higher levels; size
								// "8" has 30 constitution while "1" has 15.
								plusAssign(Skills.CONSTITUTION, 30)
								plusAssign(Skills.ATTACK, 15)
								plusAssign(Skills.STRENGTH, 15)
								plusAssign(Skills.DEFENCE, 45)
							},
							"4" to buildMapNotNullKeys {
								plusAssign(Skills.CONSTITUTION, 25)
								plusAssign(Skills.ATTACK, 13)
								plusAssign(Skills.STRENGTH, 13)
								plusAssign(Skills.DEFENCE, 35)
							},
							"2" to buildMapNotNullKeys {
								plusAssign(Skills.CONSTITUTION, 20)
								plusAssign(Skills.ATTACK, 11)
								plusAssign(Skills.STRENGTH, 11)
								plusAssign(Skills.DEFENCE, 25)
							},
							"1" to buildMapNotNullKeys {
								plusAssign(Skills.CONSTITUTION, 15)
								plusAssign(Skills.ATTACK, 9)
								plusAssign(Skills.STRENGTH, 9)
								plusAssign(Skills.DEFENCE, 15)
							}
						)))
					}

				}.getVariant(name, listOf(EntityType.f_20526_))
			)
		}


		drops {
			this[primary] = Items.f_42518_.drops(1, 6)
			invoke(secondary) {
				weighted(ItemLibrary.Metal.iron.sword, 7f)
				weighted(ItemLibrary.Metal.bronze.hatchet, 3f)
				weighted(ItemLibrary.Metal.iron.shield, 2f)
				weighted(ItemLibrary.Metal.bronze.fullHelmet, 1f)
				weighted(ItemLibrary.Metal.iron.boots, 1f)
				weighted(ItemLibrary.Rune.water.rune.drops(15), 5f)
				weighted(ItemLibrary.Rune.earth.rune.drops(5), 3f)
				// The secondary weights sum to 128, so coins hold 89 of those 128 shares.
				weighted(ItemLibrary.coin.drops(1, 46), 89f)
				weighted(Items.f_42000_, 11f)
				weighted(ItemLibrary.Crafting.gold.bar, 2f)
				weighted("mob.gems", 4f)
			}
		}
	}

	companion object {
		/**
		 * Created once with the companion and passed to basicDrops when the variant is built.
		 */
		val drops = BasicDrops("slime")
	}
}
