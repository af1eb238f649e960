/*
 * On a level change, adds ten prayer points per level gained, so going from level 4 to 6 adds 20.
 */
package com.teltavel.rsmc.skill.scripts

import com.teltavel.rsmc.data.rsmc
import net.minecraft.world.entity.LivingEntity

class Prayer : SkillScript {
    override fun onLevelChange(previous: Int, current: Int, entity: LivingEntity) {
        entity.rsmc.prayer.addPoints(entity, (current - previous) * 10.0)
    }
}
