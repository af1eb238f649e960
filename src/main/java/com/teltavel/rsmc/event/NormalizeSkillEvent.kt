/*
 * A Forge living-entity event that also carries a skill and an amount wrapped in Memo<Int>.
 */
package com.teltavel.rsmc.event

import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.util.Memo
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

class NormalizeSkillEvent(entity: LivingEntity, val skill: Skill, val amount: Memo<Int>) :
    LivingEvent(entity)
