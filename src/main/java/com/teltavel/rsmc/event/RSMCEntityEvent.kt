package com.teltavel.rsmc.event

import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

/**
 * Base of the mod's events about an entity; listeners may cancel them unless a subclass says otherwise.
 */
open class RSMCEntityEvent(entity: LivingEntity) : LivingEvent(entity) {
    override fun isCancelable(): Boolean = true
}
