/*
 * Juicing fruit with water into a result; listeners may change amount and cooldown, while the
 * stacks stay fixed.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class JuiceFruitEvent(
    entity: LivingEntity,
    val fruit: ItemStack,
    val water: ItemStack,
    val result: ItemStack,
    var amount: Int,
    override var cooldown: Int
) : RSMCEntityEvent(entity), EventWithCooldown
