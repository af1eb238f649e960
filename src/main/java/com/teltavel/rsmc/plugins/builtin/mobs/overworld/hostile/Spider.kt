/*
 * Registers spiders as built-in content when setup runs: a "spiders" slayer task covering any
 * spider variant, and a mob variant for EntityType.SPIDER with raised skills, lowered equipment
 * bonuses and stab melee. It also sets a primary drop list. The companion BasicDrops table named
 * "spider" is used in two places: basicDrops attaches it to the variant, and the drops block fills
 * its primary list.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Spider : BuiltinPlugin {
	override fun setup() {

		SlayerTasks.builtin {
			set("spiders", SlayerTask.anyVariant(
				displayName = "Spiders",
				itemIcon = Items.STRING.stack,
				entityTypes = listOf(EntityType.SPIDER))
			)
		}

		MobVariants.builtin {
			EntityType.SPIDER {
				skills {
					Skills.CONSTITUTION += 5
					Skills.ATTACK += 1
					Skills.STRENGTH += 1
					Skills.DEFENCE += 1
				}

				// Each bonus is lowered by 10, so the spider's five defence bonuses, its melee
				// power and its attack bonus all end up below zero.
				bonuses {
					EquipmentStats.stab.defence += -10
					EquipmentStats.slash.defence += -10
					EquipmentStats.crush.defence += -10
					EquipmentStats.magic.defence += -10
					EquipmentStats.ranged.defence += -10
					EquipmentStats.powerMelee += -10
					Skills.ATTACK += -10
				}

				meleeType = MeleeType.STAB

				basicDrops(drops)

				drop("clue.beginner")
			}
		}

		drops {
			this[primary] = listOf(
				Items.STRING.drops(1, 3),
				Items.SPIDER_EYE.drops()
			)
		}
	}
	companion object {
		val drops = BasicDrops("spider")
	}
}
