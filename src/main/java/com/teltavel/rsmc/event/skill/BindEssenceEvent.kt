/*
 * Posted when essence is bound into runes; listeners may change essence used, multiplier and
 * cooldown, but not the rune kit.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.world.entity.LivingEntity

class BindEssenceEvent(
    entity: LivingEntity,
    val runeKit: RuneItemKit,
    var essenceUsed: Int,
    var multiplier: Double,
    override var cooldown: Int
) : RSMCEntityEvent(entity), EventWithCooldown
