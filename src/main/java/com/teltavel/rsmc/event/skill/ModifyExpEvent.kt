/*
 * An entity event carrying a skill instance and a mutable exp amount that handlers may rewrite.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.skill.SkillInstance

import net.minecraft.world.entity.LivingEntity

class ModifyExpEvent(entity: LivingEntity, val skill: SkillInstance, var exp: Double) : RSMCEntityEvent(entity)
