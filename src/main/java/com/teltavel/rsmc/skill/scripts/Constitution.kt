/*
 * On a level change, max health is recomputed first, then the entity heals ten per level gained,
 * so going from level 3 to 5 heals 20.
 */
package com.teltavel.rsmc.skill.scripts

import com.teltavel.rsmc.entity.MaxHealthModifier
import net.minecraft.world.entity.LivingEntity

class Constitution : SkillScript {
    override fun onLevelChange(previous: Int, current: Int, entity: LivingEntity) {
        MaxHealthModifier.updateMaxHealth(entity)
        entity.heal((current - previous) * 10.0f)
    }
}
