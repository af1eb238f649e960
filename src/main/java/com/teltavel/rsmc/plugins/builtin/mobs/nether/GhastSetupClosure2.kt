/*
 * Returns the vanilla ghast entity type on every call, so the field is read only when asked.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity

internal object GhastSetupClosure2 : () -> EntityType<out LivingEntity> {
    override fun invoke(): EntityType<out LivingEntity> = EntityType.GHAST
}
