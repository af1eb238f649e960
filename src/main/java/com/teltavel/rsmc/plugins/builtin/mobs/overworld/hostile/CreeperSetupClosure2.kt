/*
 * Returns one fixed vanilla EntityType on every call, so the field is read only when asked.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity

internal object CreeperSetupClosure2 : () -> EntityType<out LivingEntity> {
    override fun invoke(): EntityType<out LivingEntity> = EntityType.f_20558_
}
