package com.teltavel.rsmc.event

import com.teltavel.rsmc.droptable.DropTableContext
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

/**
 * Lets drop cleaners of [entity] remove or replace the rolled drops before they are given.
 */
class CleanDropsEvent(entity: LivingEntity, val context: DropTableContext, val items: MutableList<ItemStack>) :
    RSMCEntityEvent(entity)
