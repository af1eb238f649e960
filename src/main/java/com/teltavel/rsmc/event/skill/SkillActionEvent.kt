/*
 * Names a skill action by key; cancelable like other entity events.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.world.entity.LivingEntity

class SkillActionEvent(entity: LivingEntity, val key: String) : RSMCEntityEvent(entity)
