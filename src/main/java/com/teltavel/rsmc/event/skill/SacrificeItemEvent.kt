/*
 * Sacrificing items; listeners may change amount and cooldown or cancel the action.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.world.entity.LivingEntity

class SacrificeItemEvent(entity: LivingEntity, var amount: Int, override var cooldown: Int) :
    RSMCEntityEvent(entity), EventWithCooldown
