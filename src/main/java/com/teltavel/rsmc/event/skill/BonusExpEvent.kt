package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.skill.SkillInstance

import net.minecraft.world.entity.LivingEntity

class BonusExpEvent(entity: LivingEntity, val skill: SkillInstance, val originalExp: Double) : RSMCEntityEvent(entity) {
    /**
     * Bonus exp awarded in addition to the original exp
     */
    var bonusExp: Double = 0.0
}
