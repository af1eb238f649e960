package com.teltavel.rsmc.statuseffects

import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

data class StatusEffectContext(val target: LivingEntity, val world: Level, val instance: StatusEffectInstance) {
    /**
     * The entity that applied the effect, if it is still in the level.
     */
    val applicator: LivingEntity?
        get() = (world as? ServerLevel)?.getEntity(instance.uuid) as? LivingEntity
}
