/*
 * Posted for burying bones at a position in a level; listeners may change the amount or cancel it.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.LevelAccessor

class BuryBonesEvent(entity: LivingEntity, val world: LevelAccessor, val pos: BlockPos, var amount: Int) : RSMCEntityEvent(entity)
