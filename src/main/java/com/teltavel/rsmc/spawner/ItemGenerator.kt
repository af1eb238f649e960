/*
 * Produces item entities at 0, 0, 0 from the stored stack, and saves itself as that stack's
 * item-stack definition.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.item.toItemStackDef
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class ItemGenerator(val stack: ItemStack) : EntityGenerator {
    override fun generate(world: Level): Entity = ItemEntity(world, 0.0, 0.0, 0.0, stack.m_41777_())

    override fun toDef() = stack.toItemStackDef()
}
