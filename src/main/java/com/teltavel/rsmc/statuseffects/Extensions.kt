/*
 * Shorthands that forward an entity's status-effect calls to StatusEffects, passing the entity
 * itself as the target; hasStatusEffect is a null check on getStatusEffect.
 */
package com.teltavel.rsmc.statuseffects

import net.minecraft.world.entity.LivingEntity

fun LivingEntity.applyStatusEffect(instance: StatusEffectInstance) = StatusEffects.applyStatusEffectToEntity(instance, this)

fun LivingEntity.getStatusEffect(id: String): StatusEffectInstance? = StatusEffects.getStatusEffectFromEntity(id, this)

fun LivingEntity.removeStatusEffect(id: String) = StatusEffects.removeStatusEffectFromEntity(id, this)

fun LivingEntity.hasStatusEffect(id: String): Boolean = getStatusEffect(id) != null
