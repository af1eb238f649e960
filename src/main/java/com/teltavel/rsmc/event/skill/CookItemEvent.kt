/*
 * Posted for cooking; listeners may change noBurn, attempts and cooldown, or cancel the action.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.world.entity.LivingEntity

class CookItemEvent(entity: LivingEntity, var noBurn: Int, var attempts: Int, override var cooldown: Int) :
    RSMCEntityEvent(entity), EventWithCooldown
