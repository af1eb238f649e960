package com.teltavel.rsmc.item.itemhandlers.burial

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor

// What happens when an entity buries a held stack, or item entities lying at [pos]
interface BurialHandler {
    fun onBuried(world: LevelAccessor, pos: BlockPos, entity: LivingEntity, stack: ItemStack)
    fun onBuried(world: LevelAccessor, pos: BlockPos, entity: LivingEntity, itemEntities: List<ItemEntity>)
}
