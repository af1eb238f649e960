/*
 * Registers wolves the same way when setup runs: a "wolves" slayer task over any wolf variant that
 * carries a Combat(20) script, and a wolf variant with ten added to each of four combat skills and
 * stab melee. It also sets a primary drop list. The companion BasicDrops table named "wolf" is
 * attached to the variant by basicDrops and filled by the drops block.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType

class Wolf : BuiltinPlugin {
	override fun setup() {
		SlayerTasks.builtin {
			set("wolves", SlayerTask.anyVariant(
				displayName = "Wolves",
				itemIcon = ItemLibrary.Leather.polar.hide.stack,
				entityTypes = listOf(EntityType.WOLF),
				scripts = listOf(Combat(20)))
			)

		}

		MobVariants.builtin {
			EntityType.WOLF {
				skills {
					Skills.CONSTITUTION += 10
					Skills.ATTACK += 10
					Skills.STRENGTH += 10
					Skills.DEFENCE += 10
				}

				meleeType = MeleeType.STAB

				basicDrops(drops)

				drop("clue.easy")
			}
		}

		drops {
			this[primary] = listOf(
				(ItemLibrary.smallBones.get() as ItemRemains)
					.getItem(4.5, EntityType.WOLF, Colors.Leather.polar)
					.drops(),
				ItemLibrary.kebbit.raw.drops(),
				ItemLibrary.Leather.polar.hide.drops()
			)
		}
	}
	companion object {
		val drops = BasicDrops("wolf")
	}
}
