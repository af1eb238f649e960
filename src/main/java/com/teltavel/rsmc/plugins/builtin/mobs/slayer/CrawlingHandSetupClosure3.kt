/*
 * Holds a Forge RegistryObject and resolves the registered entity type only when called, so the
 * closure can be built before it is looked up.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.registries.RegistryObject

internal class CrawlingHandSetupClosure3(private val entityType: RegistryObject<out EntityType<out LivingEntity>>) : () -> EntityType<out LivingEntity> {
    override fun invoke(): EntityType<out LivingEntity> = entityType.get()
}
