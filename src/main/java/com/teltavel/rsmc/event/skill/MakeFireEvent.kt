/*
 * Posted for lighting a fire at a position in a level; listeners may change the cooldown or
 * cancel.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

class MakeFireEvent(entity: LivingEntity, val level: Level, val pos: BlockPos, override var cooldown: Int) :
    RSMCEntityEvent(entity), EventWithCooldown
