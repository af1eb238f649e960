/*
 * Supplies the entity, keyed entity, to a slayer task script's validity check.
 */
package com.teltavel.rsmc.skill.slayer

import net.minecraft.world.entity.LivingEntity

internal class SlayerTaskScriptWrappedIsValidClosure(private val entity: LivingEntity) : () -> Any? {
    override fun invoke(): Any? = mapOf("entity" to entity)
}
