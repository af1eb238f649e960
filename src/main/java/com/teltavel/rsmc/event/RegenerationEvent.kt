/*
 * Lets listeners change how much a health, stamina or special pool regenerates, through the Memo
 * amount.
 */
package com.teltavel.rsmc.event

import com.teltavel.rsmc.util.Memo
import net.minecraft.world.entity.LivingEntity

class RegenerationEvent(entity: LivingEntity, val target: Target, val amount: Memo<Double>) : RSMCEntityEvent(entity) {
    enum class Target {
        HEALTH, STAMINA, SPECIAL
    }
}
